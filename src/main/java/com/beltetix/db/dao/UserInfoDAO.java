/*
 * Tracks which stored user is logged in through the type column: 100 marks the current user and
 * 101 a logged-out one. changedLoginUser sets every current row to 101 and then updates or inserts
 * the given user as 100. Lookups return a new empty UserInfo instead of null, and changedLoginUser
 * reads getIndex() > 0 as "row exists". A single shared instance is built from the first Context
 * passed in.
 */
package com.beltetix.db.dao;

import android.content.Context;

import com.beltetix.R;
import com.beltetix.base.App;
import com.beltetix.bean.UserInfo;
import com.beltetix.db.V2DAO;
import com.beltetix.db.V2DBHelper;

import java.util.List;

import lib.frame.utils.StringUtils;

public class UserInfoDAO extends V2DAO<UserInfo> {
	private static UserInfoDAO userVoInfoDAO;
	private Context mContext;
	private App mApp;
	private UserInfoDAO(Context context) {
		super(new V2DBHelper(context));
		mContext = context;
		mApp = (App) mContext.getApplicationContext();
	}
	public static UserInfoDAO getInstance(Context context) {
		if (userVoInfoDAO == null) {
			userVoInfoDAO = new UserInfoDAO(context);
		}
		return userVoInfoDAO;
	}
	
	/**
	 * 取得某一状态的用户
	 * @param type 100：当前用户，101：已登出用户
	 * @return
	 */
	public UserInfo getUserInfoByType(int type){
		List<UserInfo> list = find(null, "type=?", 
				new String[]{""+type},null, null, null, null);
		if(list!=null&&list.size()>0){
			return list.get(0);
		}
		// A placeholder, not null, so callers such as getCurrentUser always receive an object.
		return new UserInfo();
	}
	/**
	 * 用户登出
	 */
	public void logoutUser(){
		// Changes every row with type 100, so no user counts as current until one is saved with
		// type 100 again.
		String sql="update [t_user_info] set type='101' where type='100'";
		rawQuery(sql, null);
	}
	/**
	 * 根据userId和userType取用户信息
	 * @param userId
	 * @param userType
	 * @return
	 */
	public UserInfo getUserByUId(long userId,String userType) {
		List<UserInfo> list = find(null, "userId=? and userType=?", 
				new String[]{""+userId,userType}, null, null, null, null);
		if(list!=null&&list.size()>0){
			return list.get(0);
		}
		return new UserInfo();
	}
	/**
	 * 根据userId取用户信息
	 * @return
	 */
	public UserInfo getUserByUId(String userId) {
		List<UserInfo> list = find(null, "userId=?", 
				new String[]{userId}, null, null, null, null);
		if(list!=null&&list.size()>0){
			return list.get(0);
		}
		return new UserInfo();
	}
	
	public UserInfo getCurrentUser(){
		UserInfo userInfo = getUserInfoByType(100);
		return userInfo;
	}
	/**
	 * 切换登陆用户时调用，登入切换至传入用户
	 * @param userVoInfo
	 * @return
	 */
	public UserInfo changedLoginUser(UserInfo userVoInfo) {
		// A user id that fails isLongNumber skips all steps: there is no logout and no write, and
		// the object comes back unchanged.
		if(StringUtils.isLongNumber(userVoInfo.getUserid())){
			// Logging out first means the user saved below ends up as the only row with type 100.
			logoutUser();
			userVoInfo.setType(100);
			userVoInfo.setBelongUser(mContext.getString(R.string.app_name));
			// Matching on userId alone finds the stored row whatever its userType.
			UserInfo uInfo = getUserByUId(userVoInfo.getUserid()	);
			if(uInfo.getIndex()>0){
				userVoInfo.setIndex(uInfo.getIndex());
				// Usernames that start with "0" gain a "~" prefix, so "0123" is stored as "~0123".
				// Both branches apply the change to the caller's object.
				if(userVoInfo.getUsername().startsWith("0")){
					userVoInfo.setUsername("~"+userVoInfo.getUsername());
				}
				update(userVoInfo);
			}else{
				if(userVoInfo.getUsername().startsWith("0")){
					userVoInfo.setUsername("~"+userVoInfo.getUsername());
				}
				// The long returned by insert is cast to int and kept as the index, so the
				// returned object points at its new row.
				int id  = (int)insert(userVoInfo);
				userVoInfo.setIndex(id);
			}
		}
		return userVoInfo;
	}
}
