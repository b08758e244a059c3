/*
 * Loads an image URL through LogicImgShow and draws it plain, circular with a white border, or
 * with rounded corners. The setters record the URL and shape and call show, while onGlobalLayout
 * records the measured size and also calls show. The load starts only once both a URL and a
 * nonzero size are known, whichever comes second. isNeedReload makes a given URL load once until a
 * different URL is set.
 */
package com.beltetix.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import com.beltetix.R;
import com.beltetix.base.Constants;

import lib.frame.logic.LogicImgShow;
import lib.frame.view.widget.WgScalemageView;

/**
 * 
 * 圆角图片
 * 
 *
 */
public class WgImageView extends WgScalemageView implements ViewTreeObserver.OnGlobalLayoutListener{
	public static final int TYPE_NORMAL = 0;  //普通视图
	public static final int TYPE_ROUND = 1;   //圆形
	public static final int TYPE_CORNER = 2;  //圆角
	
	private String imgUrl;
	private int width;
	private int height;
	private boolean isNeedReload;
	private int type = TYPE_NORMAL;
	private int cornerSize = 0;
	private int borderWidth = 0;
	private Context mContext;
	public WgImageView(Context context) {
		super(context);
		this.mContext = context;
		initThis();
	}
	
	public WgImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		initThis();
	}

	public WgImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
		initThis();
	}
	
	public void show() {
		if(!TextUtils.isEmpty(imgUrl) 
				&& width > 0 && height > 0 
				&& isNeedReload){
			// Cleared before loading so a later show call, such as from layout, starts no second
			// load for the same URL.
			isNeedReload = false;
			
			String loadImgUrl = imgUrl;
			if(loadImgUrl.startsWith("http")
					&& loadImgUrl.indexOf(Constants.KS_IMG_KEY) > 0){
				// Only http(s) URLs containing KS_IMG_KEY after the first character are rewritten:
				// every "https" becomes "http" and the measured size is appended, e.g. 200x100
				// gives "...@base@tag=imgScale&h=100&w=200&m=0&c=1".
				loadImgUrl = loadImgUrl.replace("https", "http") + "@base@tag=imgScale&h=" + height + "&w=" + width + "&m=0&c=1";
			}
			if(type == TYPE_NORMAL)
				LogicImgShow.getInstance(mContext).showImage(loadImgUrl, this);
			else if(type == TYPE_ROUND)
				LogicImgShow.getInstance(mContext).showRoundImage(loadImgUrl, borderWidth, Color.WHITE, this);
			else if(type == TYPE_CORNER)
				LogicImgShow.getInstance(mContext).showRoundCornerImage(loadImgUrl, cornerSize, borderWidth, this);
		}
	}
	public void setImgUrl(String imgUrl) {
		// An empty or null URL shows the default background.
		if(TextUtils.isEmpty(imgUrl)){
			// Nulled so that setting the same URL again later counts as new and reloads.
			this.imgUrl = null;
			setImageBitmap(null);
			setImageResource(R.color.default_bg);
		} else if(!imgUrl.equals(this.imgUrl)){
			this.isNeedReload = true;
			this.setImageResource(R.color.default_bg);
			this.imgUrl = imgUrl;
			show();
		}
	}
	
	public void setRoundImg(String imgUrl) {
		// Reuses the border width from an earlier call, 0 if none.
		setRoundImg(imgUrl, borderWidth);
	}
	
	public void setRoundImg(String imgUrl, int borderWidth) {
		// Shape and border are set before setImgUrl because it may load at once.
		type = TYPE_ROUND;
		this.borderWidth = borderWidth;
		setImgUrl(imgUrl);
	}
	
	public void setRoundCornerImg(String imgUrl, int cornerSize) {
		setRoundCornerImg(imgUrl, cornerSize, 0);
	}
	
	public void setRoundCornerImg(String imgUrl, int cornerSize, int borderWidth) {
		type = TYPE_CORNER;
		this.borderWidth = borderWidth;
		this.cornerSize = cornerSize;
		setImgUrl(imgUrl);
	}
	
	private void initThis() {
		getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	@Override
	public void onGlobalLayout() {
		// Size is captured on the first layout with a nonzero width; later resizes do not change
		// it.
		if(width == 0){
			width = getWidth();
			height = getHeight();
			
			setScaleType(ScaleType.CENTER_CROP);
			show();
		}
	}
}
