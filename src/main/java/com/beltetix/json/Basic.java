package com.beltetix.json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A {"code": "...", "data": ...} reply; data becomes one dataClass object, a list of them or a
 * list of lists, as the subclass holds it.
 */
public abstract class Basic<T> {

    private String code;

    public abstract void setData(Object data);

    public abstract Object getData();

    public void fromJson(String json, Class<?> dataClass) {
        // Errors in the outer reply are not caught here and reach the caller.
        JSONObject obj = JSON.parseObject(json);
        code = obj.getString("code");
        Object data = obj.get("data");
        // A missing or null data sets only the code and leaves any earlier data in place.
        if (data == null) {
            return;
        }
        // Callers that only read the code pass a dataClass that need not fit the data.
        try {
            // Checked first, so a type that is both is read as a list of lists.
            if (this instanceof BasicTDList) {
                List<List<?>> lists = new ArrayList<>();
                // data must be a JSON array here. Otherwise the cast throws, the exception is
                // caught below, and data stays unset.
                for (Object item : (JSONArray) data) {
                    // Each inner item is turned back into text and parsed as an array of
                    // dataClass.
                    lists.add(JSON.parseArray(JSON.toJSONString(item), dataClass));
                }
                setData(lists);
            } else if (this instanceof BasicList) {
                setData(JSON.parseArray(JSON.toJSONString(data), dataClass));
            } else {
                setData(JSON.parseObject(JSON.toJSONString(data), dataClass));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getCode() {
        return code;
    }
}
