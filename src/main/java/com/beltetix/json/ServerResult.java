/*
 * Interprets server result codes. getResult turns a code into a Chinese status message. The two
 * isRequest methods test a trimmed code against the success constants: one returns the matched
 * constant and the other a boolean.
 */
package com.beltetix.json;

import android.text.TextUtils;

public class ServerResult {
    public static final String REQUEST_SUCCESS = "000000";
    public static final String REQUEST_SUCCESS_O = "O0002";
    public static final String REQUEST_SUCCESS_C = "C0002";
    public static final String REQUEST_PARAMS_WRONG = "400000";

    /**
     * Null, empty or unrecognised codes all give the failure text, including O0002 and C0002; only
     * 000000 and 400000 map to other messages.
     */
    public static String getResult(String result) {
        String resultDesc = "请求失败";
        if (!TextUtils.isEmpty(result)) {
            String init = result.trim();
            if (init.trim().equals(ServerResult.REQUEST_SUCCESS)) {
                resultDesc = "请求成功";
            } else if (init.trim().equals(ServerResult.REQUEST_PARAMS_WRONG)) {
                resultDesc = "请求参数错误";
            }
        }
        return resultDesc;
    }

    /**
     * code是否是请求成功的类型编号
     *
     * @return 如果是请求成功的类型编号，则返回该类型编号；
     * 如果不是请求成功的类型编号，则返回null
     */
    public static String isRequestSuccessType(String code) {
        if (code != null) {
            // Surrounding whitespace is trimmed first, so " O0002 " matches and returns
            // REQUEST_SUCCESS_O; a code matching none of the three constants returns null.
            String source = code.trim();
            if (source.length() == 6 && source.equals(REQUEST_SUCCESS)) {
                return REQUEST_SUCCESS;
            } else if (source.length() == 5 && source.equals(REQUEST_SUCCESS_O)) {
                return REQUEST_SUCCESS_O;
            } else if (source.length() == 5 && source.equals(REQUEST_SUCCESS_C)) {
                return REQUEST_SUCCESS_C;
            }
        }
        return null;
    }

    /**
     * code是否是请求成功的类型编号
     *
     * @return 是否直接响应服务器标记出请求是成功的
     */
    public static boolean isRequestSuccess(String code) {
        if (code != null) {
            // Only REQUEST_SUCCESS counts here, so O0002 and C0002, which isRequestSuccessType
            // accepts, give false.
            String source = code.trim();
            if (source.length() == 6 && source.equals(REQUEST_SUCCESS)) {
                return true;
            }
        }
        return false;
    }
}
