/*
 * Restyles the base settings row with the app's look: an item-bar selector background, divider
 * colour on four lines, text appearances and a fixed left-icon size. Each constructor stores the
 * context before init, since init reads its resources through mContext.
 */
package com.beltetix.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.beltetix.R;
import com.beltetix.base.App;

import lib.frame.utils.UIHelper;
import lib.frame.view.widget.WgSettingBase;

public class WgSetting extends WgSettingBase {
	private App mApp;
	private Context mContext; 
	public WgSetting(Context context) {
		super(context);
		this.mContext = context; 
		init();
	}

	public WgSetting(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context; 
		init();
	}

	public WgSetting(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle); 
		this.mContext = context; 
		init();
	}
	 
	private void init() {
		vBody.setBackgroundResource(R.drawable.selector_item_bar);
		vLine1.setBackgroundColor(mContext.getResources().getColor(R.color.divider));
		vLine2.setBackgroundColor(mContext.getResources().getColor(R.color.divider));
		vLine3.setBackgroundColor(mContext.getResources().getColor(R.color.divider));
		vLine4.setBackgroundColor(mContext.getResources().getColor(R.color.divider));
		// A larger title style is used when the left image is big.
		vTitle.setTextAppearance(mContext, isImgLeftBig() ? R.style.TEXT_BLACK_30PX_87A : R.style.TEXT_BLACK_28PX_87A);
		vDetail.setTextAppearance(mContext, R.style.TEXT_BLACK_20PX_87A);
		vSubTitle.setTextAppearance(mContext, R.style.TEXT_BLACK_28PX_87A);
		// Left icon is sized square from the new_38px dimension for both sides.
		UIHelper.setView(vImgLeft, 
				getResources().getDimensionPixelOffset(R.dimen.new_38px), 
				getResources().getDimensionPixelOffset(R.dimen.new_38px));
	}
}
