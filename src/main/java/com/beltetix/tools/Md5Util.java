package com.beltetix.tools;

import java.util.Map;
import java.util.TreeMap;

import lib.frame.utils.SysTools;

/**
 * Request signature: md5 of the parameters sorted by key as k=v joined with '&', then the secret.
 */
public class Md5Util {

    public static String sign(Map<String, String> params, String secret) {
        StringBuilder sb = new StringBuilder();
        // Sorting makes the signature independent of map order: {b=2, a=1} with secret "s" signs
        // "a=1&b=2s".
        for (Map.Entry<String, String> m : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(m.getKey()).append("=").append(m.getValue());
        }
        sb.append(secret);
        return SysTools.md5(sb.toString());
    }
}
