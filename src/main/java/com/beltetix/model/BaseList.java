/*
 * Parses a reply's numeric code, and its data array into a typed list, with fastjson.
 */
package com.beltetix.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * A {code, data:[...]} reply whose code is a number (200 is success).
 */
public class BaseList<T> {

    private int code;
    private List<T> data;

    public void fromJson(String json, Class<T> clazz) {
        JSONObject obj = JSON.parseObject(json);
        // getIntValue gives 0 when code is absent, so a reply without a code never equals the
        // success value 200.
        code = obj.getIntValue("code");
        JSONArray array = obj.getJSONArray("data");
        // A missing data array leaves data null, not empty.
        data = array != null ? array.toJavaList(clazz) : null;
    }

    public int getCode() {
        return code;
    }

    public List<T> getData() {
        return data;
    }
}
