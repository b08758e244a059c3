/*
 * Video player page that gets its MvInfo through handleObject and reports one play for that item's
 * id via LogicMain in initData. handleObject must therefore run before initData, because initData
 * reads mvInfo.
 */
package com.beltetix.page.activity.mv;

import com.beltetix.R;
import com.beltetix.base.BaseActivity;
import com.beltetix.bean.MvInfo;
import com.beltetix.logic.LogicMain;

public class MvPlayerActivity extends BaseActivity
{

	private MvInfo mvInfo;

	@Override
	public void handleObject(String flag, Object... objects)
	{
		super.handleObject(flag, objects);

		// Assumes the first passed object is an MvInfo; anything else fails the cast.
		mvInfo = (MvInfo) objects[0];
	}

	@Override
	protected void initData()
	{
		super.initData();

		//mv播放统计
		LogicMain.getInstance(mContext).mvPlayReport(0, "" + mvInfo.getId(), getHttpHelper());
	}

	@Override
	protected void onPageInit()
	{
		super.onPageInit();
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	protected void setRootView()
	{
		super.setRootView();
		// Opaque black status bar, as an ARGB value, to match the player layout.
		setStatuBarColor(0xFF000000);
		rootViewId = R.layout.a_mv_player;
	}
}
