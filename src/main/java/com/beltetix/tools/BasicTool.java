/*
 * Static helpers that read this package's version, check connectivity through the active network,
 * and validate a phone number and verification code before registration, showing a toast for the
 * first problem found.
 */
package com.beltetix.tools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BasicTool {

    public static int GetVersionCode(Context context){
        // Returned when the package lookup throws.
        int versionCode=1;
        try {
            PackageManager pm=context.getPackageManager();
            PackageInfo pi=pm.getPackageInfo(context.getPackageName(), 0);
            versionCode=pi.versionCode;
            String versionName=pi.versionName;
        } catch (Exception ex) {
            ex.fillInStackTrace();
        }

        return versionCode;
    }

    public static String GetVersionName(Context context){

        // Fallback name returned when the package lookup throws.
        String versionName="1.0.0";
        try {
            PackageManager pm=context.getPackageManager();
            PackageInfo pi=pm.getPackageInfo(context.getPackageName(), 0);
            int versionCode=pi.versionCode;
            versionName=pi.versionName;
        } catch (Exception ex) {
            ex.fillInStackTrace();
        }

        return versionName;
    }

    /**
     * 检查网络状态
     * @param context
     * @return
     */
    public static boolean checkNetWorkStatus(Context context){
        ConnectivityManager connManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No default network yields null, which is reported as disconnected.
        NetworkInfo netInfo = connManager.getActiveNetworkInfo();
        boolean netSataus = false;
        if(netInfo != null && netInfo.isConnected()){
            netSataus = true;
        }
        return netSataus;
    }

    public static boolean checkNetWorkByWiFi(Context context){
        ConnectivityManager connManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connManager.getActiveNetworkInfo();
        boolean netSataus = false;
        // True only when the connected active network is Wi-Fi; a connected mobile network returns
        // false.
        if(netInfo != null && netInfo.isConnected() && netInfo.getType() == ConnectivityManager.TYPE_WIFI){
            netSataus = true;
        }
        return netSataus;
    }

    /**
     * 检测注册信息
     */
    public boolean checkInput(Context context, String phoneNumber, String verify) {
        // The checks run in order and stop at the first failure. For example, phone "138" fails
        // the length check before the code is examined. True is returned only when every check
        // passes. Unlike the other helpers, this method needs an instance.
        boolean isSuccess=false;
        if (phoneNumber.isEmpty()) {
            Toast.makeText(context, "请输入手机号码", Toast.LENGTH_SHORT).show();
        }else if(phoneNumber.length()<11){
            Toast.makeText(context, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
        }else if (verify.isEmpty()) {
            Toast.makeText(context, "请输入验证码", Toast.LENGTH_SHORT).show();
        }else if (verify.length()<6) {
            Toast.makeText(context, "验证码不能少于6位", Toast.LENGTH_SHORT).show();
        }else if(!checkPhone(phoneNumber)){
            Toast.makeText(context, "手机号码格式不对", Toast.LENGTH_SHORT).show();
        }else{
            isSuccess=true;
        }

        return isSuccess;
    }

    /**
     * 验证手机
     */
    public static boolean checkPhone(String phone) {
        // Matches exactly 11 digits: a listed three-digit prefix followed by eight digits. So
        // 13812345678 matches, while 12812345678 and 15412345678 do not.
        String telRegex = "^((13[0-9])|(15[0-35-9])|(18[0235-9])|(17[0-8])|(147))\\d{8}$";
        Pattern p = Pattern.compile(telRegex);
        Matcher m = p.matcher(phone);
        return m.matches();
    }
}
