/*
 * A list-cell view that inflates the album item layout and holds a scalable thumbnail image and a
 * selection checkbox. Binding a PhotoUpImageItem syncs the checkbox with the item's selected flag
 * and loads the item's local file as a small thumbnail.
 */
package wk.img.album.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import lib.frame.base.AppBase;
import lib.frame.base.BaseFrameActivity;
import lib.frame.view.widget.WgScalemageView;
import lib.imgs.R;

import wk.img.album.bean.PhotoUpImageItem;

public class ItemAlbumImg extends FrameLayout {
	private WgScalemageView vBg;
	private CheckBox vCb;

	private BaseFrameActivity baseFrameActivity;
	private AppBase mAppBase;
	private Context mContext;

	private int position;
	private PhotoUpImageItem photoUpImageItem;

	public void setPosition(int position) {
		this.position = position;
	}

	public void setPhotoUpImageItem(PhotoUpImageItem photoUpImageItem) {
		this.photoUpImageItem = photoUpImageItem;
		// The checkbox only mirrors the item's state here; the item's selected flag is not changed
		// by this call.
		vCb.setChecked(photoUpImageItem.isSelected());

		// Clearing first cancels any earlier load aimed at this reused view, so an old image
		// cannot land on top of the new one.
		Glide.clear(vBg);
		// The file path gets a file scheme, and the image is decoded at 120 by 120 pixels and
		// center-cropped, so it stays small in memory.
		Glide.with(baseFrameActivity).load("file://" + photoUpImageItem.getImagePath()).crossFade().centerCrop().override(120, 120)
				.placeholder(R.drawable.album_default_loading_pic).into(vBg);
	}

	/**
	 * 获取背景
	 */
	public ImageView getBg() {
		return vBg;
	}

	/**
	 * 获取选中状态
	 */
	public CheckBox getCb() {
		return vCb;
	}

	public ItemAlbumImg(Context context) {
		super(context);
		this.mContext = context;
		initThis();
	}

	public ItemAlbumImg(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		initThis();
	}

	public ItemAlbumImg(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.mContext = context;
		initThis();
	}

	private void initThis() {
		// The context must be a BaseFrameActivity and its application an AppBase, or these casts
		// throw ClassCastException while the view is being built.
		baseFrameActivity = (BaseFrameActivity) mContext;
		mAppBase = (AppBase) mContext.getApplicationContext();

		// The layout is inflated directly into this FrameLayout, so the two lookups below find
		// their children inside this view.
		LayoutInflater.from(mContext).inflate(R.layout.item_album_img, this);

		vBg = (WgScalemageView) findViewById(R.id.item_album_child_bg);
		vCb = (CheckBox) findViewById(R.id.item_album_child_cb);
	}
}
