/*
 * Describes one user as stored in t_user_info and as returned by login. Each Column annotation
 * maps a field to a named column with a length and a type string. index is the row key, and type
 * tells the logged-in row apart from logged-out ones. token and login carry no Column annotation,
 * so they are not among the table's columns.
 */
package com.beltetix.bean;

import lib.frame.module.db.annotation.Column;
import lib.frame.module.db.annotation.Id;
import lib.frame.module.db.annotation.Table;

/**
 * The user of a login reply; the Column fields are the rows of t_user_info (type 100 is the
 * logged-in user, 101 a logged-out one).
 */
@Table(name = "t_user_info")
public class UserInfo {

    /**
     * The Id field; its type string is empty, unlike those of the other columns.
     */
    @Column(name = "_index", length = 20, type = "")
    @Id
    private int index;

    @Column(name = "type", length = 10, type = "Integer")
    private int type;

    /**
     * Starts as an empty string, so a new UserInfo, such as the one set on logout, returns ""
     * rather than null.
     */
    @Column(name = "userId", length = 20, type = "Long")
    private String userid = "";

    @Column(name = "userType", length = 20, type = "String")
    private String userType;

    @Column(name = "belongUser", length = 20, type = "String")
    private String belongUser;

    @Column(name = "username", length = 100, type = "String")
    private String username;

    @Column(name = "avatar_url", length = 100, type = "String")
    private String avatar_url;

    @Column(name = "operateType", length = 10, type = "String")
    private String operateType;

    /**
     * An int, so a level that was never set reads as 0.
     */
    @Column(name = "userLevel", length = 10, type = "Integer")
    private int userLevel;

    /**
     * Defaults to "0", so an unset level still reads as a number string.
     */
    @Column(name = "vrbtLevel", length = 10, type = "String")
    private String vrbtLevel = "0";

    private String token;

    private boolean login;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Expected to be 100 or 101 per the class rule; nothing here checks the value.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getUserid() {
        return userid;
    }

    public void setBelongUser(String belongUser) {
        this.belongUser = belongUser;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public String getVrbtLevel() {
        return vrbtLevel;
    }

    public void setVrbtLevel(String vrbtLevel) {
        this.vrbtLevel = vrbtLevel;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }
}
