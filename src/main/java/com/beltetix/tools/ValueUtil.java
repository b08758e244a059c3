/*
 * Small static helpers for the app's strings: null-or-empty checks for strings, lists and maps,
 * random alphanumeric strings, compact count formatting with 万 and 亿 units, phone number masking,
 * whitespace removal, building a cached video path, and double URL encoding. Each method is
 * independent and keeps no state.
 */
package com.beltetix.tools;

import com.beltetix.model.ShortVideoInfo;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 业务字符串处理
 */

public class ValueUtil {
    //是否为空
    public static boolean StringEmpty(String str) {
        return str == null || str.isEmpty();
    }

    /**
     * True as soon as any argument is null or empty; with no arguments the loop never runs and the
     * result is false.
     */
    public static boolean StringsEmpty(String... str) {
        boolean flag = false;
        for (String item : str) {
            if (StringEmpty(item)) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    public static boolean ListEmpty(List list) {
        return list == null || list.isEmpty();
    }

    public static boolean MapEmpty(Map map) {
        return map == null || map.isEmpty();
    }
    /**
     * 获取随机字符串
     */
    public static String getRandomString(int length) {
        // The pool holds 62 characters, so nextInt(62) reaches every index; a length of zero or
        // less gives an empty string.
        String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(62);//[0,62)
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }
    public static String formatNum(int countNum) {
        return ValueUtil.getNum(countNum);
    }

    public static String formatNum(String count) {
        // Integer.valueOf throws NumberFormatException when count is not a whole number.
        return ValueUtil.getNum(Integer.valueOf(count));
    }

    /**
     * Below 10000 the number is printed as is; up to 10^8 it is divided by 10000 and shown with
     * two decimals, e.g. 15000 gives 1.50万; from 10^8 up it is divided by 10^8, e.g. 150000000
     * gives 1.50亿.
     */
    private static String getNum(int countNum) {
        String count = "";
        if (countNum < 10000) {
            count += countNum;
        } else if (countNum >= 10000 && countNum < 100000000) {
            DecimalFormat df = new DecimalFormat("0.00");//格式化小数，不足的补0
            String te = df.format(countNum / 10000.00f);//返回的是String类型的
            count = count + te + "万";
        } else {
            DecimalFormat df = new DecimalFormat("0.00");//格式化小数，不足的补0
            String te = df.format(countNum / 100000000.00f);//返回的是String类型的
            count = count + te + "亿";
        }
        return count;
    }

    /**
     * 格式化手机号
     */
    public static String formatPhoneNumber(String phone) {
        String str = "";
        // Keeps the first three characters and everything from index 7, e.g. 13812345678 becomes
        // 138****5678; shorter input gives an empty string.
        if (phone.length() >= 11) {
            str = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
        }
        return str;
    }

    public static String clearEmpty(String str) {
        // The pattern \s* matches every run of whitespace, so all spaces, tabs and newlines are
        // removed.
        return str.replaceAll("\\s*", "");
    }

    public static String getVideoUrl(ShortVideoInfo model){
        String videoUrl="";
        if(model!=null){
            videoUrl=Constants.videoCachePath+File.separator+model.getName()+".mp4";
        }
        return videoUrl;
    }

    /**
     * 两次编码utf-8格式的字符串
     * @param text 要编码的字符串
     * @return 编码后的字符串
     */
    public static String encoderText(String text){
        String params=null;
        String lastEncode=null;
        try{
            // The text ends up encoded twice: a space becomes + and then %2B, so the receiver must
            // decode twice.
            params= URLEncoder.encode(text,"utf-8");
            lastEncode= URLEncoder.encode(params,"utf-8");
        }catch(UnsupportedEncodingException e){
            e.printStackTrace();
        }
        try{
            lastEncode= URLEncoder.encode(params,"utf-8");
        }catch(UnsupportedEncodingException e){
            e.printStackTrace();
        }
        return lastEncode;
    }

}
