package com.beltetix.entity;

import java.io.Serializable;

/**
 * 接口请求登录后返回的json----json entity
 *
 */
public class LoginModel implements Serializable {
    /**
     * Fields are filled from the login response; int fields stay 0 when the response leaves them
     * out.
     */
    private String accessToken;
    private String payToken;
    private String uid;
    private String userId;
    private int userLevel;
    private int userLoginType;
    private String userName;
    private String userNickName;
    private String userOpenId;
    private String userPrivilege;
    /**
     * Holds the password exactly as it arrives from the response; getUserPwd returns it unchanged.
     */
    private String userPwd;
    private int userState;
    private int userType;
    private String userUnionId;
    private String vipDate;
    
    
    
    /**
     * @param accessToken the String to set
     */
    public void setAccessToken(String accessToken) {
        // Setters only assign the value, with no checks, so null and empty strings are kept as
        // they are.
        this.accessToken = accessToken;
    }
    
    /**
     * @param payToken the String to set
     */
    public void setPayToken(String payToken) {
        this.payToken = payToken;
    }
    
    /**
     * @param uid the String to set
     */
    public void setUid(String uid) {
        this.uid = uid;
    }
    
    /**
     * @param userId the String to set
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
    
    /**
     * @param userLevel the int to set
     */
    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }
    
    /**
     * @param userLoginType the int to set
     */
    public void setUserLoginType(int userLoginType) {
        this.userLoginType = userLoginType;
    }
    
    /**
     * @param userName the String to set
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }
    
    /**
     * @param userNickName the String to set
     */
    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }
    
    /**
     * @param userOpenId the String to set
     */
    public void setUserOpenId(String userOpenId) {
        this.userOpenId = userOpenId;
    }
    
    /**
     * @param userPrivilege the String to set
     */
    public void setUserPrivilege(String userPrivilege) {
        this.userPrivilege = userPrivilege;
    }
    
    /**
     * @param userPwd the String to set
     */
    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }
    
    /**
     * @param userState the int to set
     */
    public void setUserState(int userState) {
        this.userState = userState;
    }
    
    /**
     * @param userType the int to set
     */
    public void setUserType(int userType) {
        this.userType = userType;
    }
    
    /**
     * @param userUnionId the String to set
     */
    public void setUserUnionId(String userUnionId) {
        this.userUnionId = userUnionId;
    }
    
    /**
     * @param vipDate the String to set
     */
    public void setVipDate(String vipDate) {
        this.vipDate = vipDate;
    }
    
    /**
     * Getters return stored values; String fields are null until their setters are called.
     */
    public String getUserId() {
        return userId;
    }
    public int getUserState() {
        return userState;
    }
    public int getUserLevel() {
        return userLevel;
    }
    public int getUserType() {
        return userType;
    }
    public String getUserName() {
        return userName;
    }
    public int getUserLoginType() {
        return userLoginType;
    }
    public String getUserOpenId() {
        return userOpenId;
    }
    public String getUserPwd() {
        return userPwd;
    }
    public String getAccessToken() {
        return accessToken;
    }
    public String getUserPrivilege() {
        return userPrivilege;
    }
    public String getUid() {
        return uid;
    }
    public String getUserUnionId() {
        return userUnionId;
    }
    public String getUserNickName() {
        return userNickName;
    }
    public String getPayToken() {
        return payToken;
    }
    public String getVipDate() {
        return vipDate;
    }
}
