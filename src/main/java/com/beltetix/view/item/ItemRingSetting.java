/*
 * A settings row that inflates its layout into itself, binds the icon, title and detail views and
 * buttons through annotations, and sets a selector background; callers fill in the content through
 * the three getters.
 */
package com.beltetix.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetix.R;
import com.beltetix.view.widget.WgImageView;

import lib.frame.module.ui.AnnotateUtil;
import lib.frame.module.ui.BindView;

public class ItemRingSetting extends LinearLayout implements View.OnClickListener
{
	private Context mContext;

	@BindView(id = R.id.item_ring_setting_icon)
	private WgImageView vIcon;
	@BindView(id = R.id.item_ring_setting_title)
	private TextView vTitle;
	@BindView(id = R.id.item_ring_setting_detail)
	private TextView vDetail;
	@BindView(click = true, id = R.id.item_ring_setting_confirm)
	private ImageButton vConfirm;
	@BindView(click = true, id = R.id.item_ring_setting_play)
	private ImageButton vPlay;
	public WgImageView getvIcon()
	{
		return vIcon;
	}
	public TextView getvTitle()
	{
		return vTitle;
	}
	public TextView getvDetail()
	{
		return vDetail;
	}
	
	
	/**
	 * Inflation must come before AnnotateUtil binding so the annotated ids can be found; the
	 * selector background is set on this view itself, behind the inflated children.
	 */
	private void initThis()
	{
		LayoutInflater.from(mContext).inflate(R.layout.item_ring_setting, this);
		AnnotateUtil.initBindWidget(this);
		setBackgroundResource(R.drawable.selector_item_bar);
	}

	public ItemRingSetting(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext=context;
		initThis();
	}

	public ItemRingSetting(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		mContext=context;
		initThis();
	}

	public ItemRingSetting(Context context)
	{
		super(context);
		mContext=context;
		initThis();

	}

	

	@Override
	public void onClick(View v)
	{

	}
}
