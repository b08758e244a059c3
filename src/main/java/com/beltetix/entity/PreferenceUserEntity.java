/*
 * Names the keys under which user profile and login values are stored, each key a plain string.
 * The trailing comment on each constant notes the type of value kept under that key.
 */
package com.beltetix.entity;

public class PreferenceUserEntity {

	public final static String USER_ID = "user_id"; // String
	public final static String USER_OPEN_ID = "user_open_id"; // String
	public final static String USER_UNION_ID = "user_union_id"; // String
	public final static String USER_NAME = "user_name"; // String
	public final static String USER_REAL_NAME = "user_real_name"; // String
	public final static String USER_NICK_NAME = "user_nick_name"; // String
	/**
	 * The value under this key is an int, not text.
	 */
	public final static String USER_SEX = "user_sex"; // int
	// 用户头像
	public final static String USER_IMAGE_URL = "user_image_url"; // String
	/**
	 * A second image key, stored alongside USER_IMAGE_URL rather than replacing it.
	 */
	public final static String USER_IMAGE_SMALL = "user_image_small"; // String
	public final static String USER_PRIVILEGE = "user_privilege"; // String
	public final static String USER_BIRTHDAY = "user_birthday"; // String
	public final static String USER_COUNTRY = "user_country"; // String
	public final static String USER_PROVINCE = "user_province"; // String
	public final static String USER_CITY = "user_city"; // String
	public final static String USER_ADDRESS = "user_address"; // String
	public final static String USER_AUTOGRAPH = "user_autograph"; // String
	/**
	 * These three keys keep their upper-case suffixes, "user_QQ", "user_WX" and "user_WB", so any
	 * lookup must match that case exactly, and each holds an int.
	 */
	public final static String USER_QQ = "user_QQ"; // int
	public final static String USER_WX = "user_WX"; // int
	public final static String USER_WB = "user_WB"; // int
	public final static String USER_PHONE = "user_phone"; // String
	public final static String USER_EMAIL = "user_email"; // String
	public final static String USER_CARD = "user_card"; //String
	/**
	 * Level, type, state and login type are noted as String values under these keys.
	 */
	public final static String USER_LEVEL = "user_level"; // String,VIP级别
	public final static String USER_TYPE = "user_type"; // String,用户类型
	public final static String USER_STATE = "user_state"; // String,用户状态
	public final static String USER_LOGIN_TYPE = "user_login_type"; // String,登录方式
	public final static String USER_IS_CRBT = "user_is_crbt"; //是否开通彩铃，0没开通，1开通
	/* 沃音乐订单参数*/
	public final static String USER_UNICOM_ORDER_ACCESS_TOKEN = "user_order_access_token";//沃音乐订单接口需要用到的token
	/**
	 * This key is the bare "uid" without the "user_" prefix that the other user keys carry.
	 */
	public final static String UID = "uid"; // String,沃音乐UID
	/**
	 * No value type is noted for this key; its name ties it to the order keys just above.
	 */
	public final static String USER_UNICOM_VIP_DATE = "user_unicom_vip_date";

	
}
