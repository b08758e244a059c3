/*
 * Keeps ring records in the 't_ring_info' table through the inherited V2DAO calls. The ring-type
 * methods keep one row per ring type by deleting and then inserting. The collection methods match
 * rows by song_id, by the logged-in user's id from App's user info, and by status "1". A single
 * shared instance is built from the first Context passed in.
 */
package com.beltetix.db.dao;

import android.content.Context;

import com.beltetix.base.App;
import com.beltetix.bean.RingInfo;
import com.beltetix.db.V2DAO;
import com.beltetix.db.V2DBHelper;

import java.util.List;

public class RingInfoDAO extends V2DAO<RingInfo> {
	/**
	 * Built once, from whichever Context reaches getInstance first; Contexts passed on later calls
	 * are ignored.
	 */
	private static RingInfoDAO ringInfoDAO;
	private Context mContext;
	private App mApp;
	private RingInfoDAO(Context context) {
		super(new V2DBHelper(context));
		mContext = context;
		// App's user info supplies the belongUser value for every write and every collection query
		// below.
		mApp = (App) mContext.getApplicationContext();
	}
	public static RingInfoDAO getInstance(Context context) {
		if (ringInfoDAO == null) {
			ringInfoDAO = new RingInfoDAO(context);
		}
		return ringInfoDAO;
	}
	
	public void updateRing(int ringType,RingInfo ringInfo){
		// The delete matches on ringType alone, not belongUser, so after the insert this ring type
		// has exactly one row, owned by the current user.
		String sql="delete from 't_ring_info' where ringType="+ringType;
		rawQuery(sql, null);
		ringInfo.setRingType(ringType);
		ringInfo.setBelongUser(mApp.getUserInfo().getUserid());
		insert(ringInfo);
	}

	public RingInfo getRingByType(int ringType){
		// Gives the first matching row, or null when the ring type has none.
		List<RingInfo> list=find(null, "ringType=?", new String[]{""+ringType}, null, null, null, null);
		if(list!=null&&list.size()>0){
			return list.get(0);
		}
		return null;
	}
	
	public boolean isCollected(String song_id){
		// Only rows with status "1" count as collected, so a row that exists with another status
		// gives false.
		List<RingInfo> list = find(null, "song_id=? and belongUser=? and status=?", 
				new String[]{""+song_id,mApp.getUserInfo().getUserid(),"1"}, null, null, null, null);
		if(list!=null&&list.size()>0){
			return true;
		}
		return false;
	}
	
	public List<RingInfo> getAllCollection(){
		List<RingInfo> list = find(null, "belongUser=? and status=?",new String[]{mApp.getUserInfo().
				getUserid(),"1"}, null, null, null, null);
		// An empty result comes back as null, not as an empty list.
		if(list!=null&&list.size()>0){
			return list;
		}
		return null;
	}
	/**
	 * 更新收藏铃声
	 * @param ringInfo
	 */
	public void updateRing(RingInfo ringInfo){
		// Looks up the row by song and user and copies its index onto ringInfo, so update writes
		// over that row; otherwise a new row is inserted. Status is not set here, so the caller's
		// value decides isCollected.
		List<RingInfo> list = find(null, "song_id=? and belongUser=?", 
				new String[]{""+ringInfo.getSong_id(),mApp.getUserInfo().getUserid()}, null, null, null, null);
		ringInfo.setBelongUser(mApp.getUserInfo().getUserid());
		if(list!=null&&list.size()>0){
			ringInfo.setIndex(list.get(0).getIndex());
			update(ringInfo);
		}else{
			insert(ringInfo);
		}
	}
}
