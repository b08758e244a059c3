/*
 * Shows a bottom-anchored popup with three ring options and a cancel entry, and reports which
 * option was tapped. The constructor builds the dialog, inflates the layout once and makes this
 * object the click handler of every clickable view. show() attaches that layout, stretches its
 * root to full screen height with the content pushed to the bottom, and plays a slide-in
 * animation. onClick either closes the dialog or passes an option index (0, 1 or 2) to the
 * listener from setDlgRingOptionListener and then closes it.
 */
package com.beltetix.view.dlg;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetix.R;
import com.beltetix.base.App;

import lib.frame.utils.UIHelper;

public class DlgRingOption implements View.OnClickListener {

	private Context    mContext;
	private App        mApp;
	private Dialog     dlg;
	private Animation  popup_dl_in;
	private int        mId;

	/** 列表主体 */
	private RelativeLayout   vBody;
	private View       vDivider0;
	private TextView   vSetPhoneRing;
	private View       vDivider1;
	private TextView   vSetAlarmRing;
	private TextView   vSetMsgRing;
	/** 取消 */
	private TextView   vCancel;
	private View       popupView;

	public DlgRingOption(Context context){
		mContext = context;
		mApp     = (App) mContext.getApplicationContext();
		initThis();
	}

	private void initThis(){

		dlg = new AlertDialog.Builder(mContext).create();
		// A transparent window background means only the inflated layout draws, without the
		// default dialog frame behind it.
		dlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popup_dl_in = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_bottom);

		popupView = LayoutInflater.from(mContext).inflate(R.layout.dlg_ring_option, null);

		vBody = (RelativeLayout) popupView.findViewById(R.id.dlg_ring_option);
		vBody.setOnClickListener(this);

		vSetPhoneRing = (TextView) popupView.findViewById(R.id.dlg_ring_option_set_phone_ring);
		vSetPhoneRing.setOnClickListener(this);

		vSetAlarmRing = (TextView) popupView.findViewById(R.id.dlg_ring_option_set_alarm_ring);
		vSetAlarmRing.setOnClickListener(this);

		vSetMsgRing = (TextView) popupView.findViewById(R.id.dlg_ring_option_set_msg_ring);
		vSetMsgRing.setOnClickListener(this);

		vCancel = (TextView) popupView.findViewById(R.id.dlg_ring_option_cancel);
		vCancel.setOnClickListener(this);

		vDivider0 = popupView.findViewById(R.id.dlg_ring_option_divider_0);
		vDivider1 = popupView.findViewById(R.id.dlg_ring_option_divider_1);

		dlg.setCanceledOnTouchOutside(true);
	}

	public void setId(int id){
		mId = id;
	}

	public void show(){

		dlg.getWindow().setWindowAnimations(R.style.DlgSlipOut);
		dlg.show();
		// The content is set after show() because AlertDialog installs its own layout when it is
		// first shown, which would replace a view set before that.
		dlg.getWindow().setContentView(popupView);

		// The root fills the screen height and keeps its children at the bottom, so the empty area
		// above the options belongs to vBody, and a tap there hits vBody and closes the dialog.
		UIHelper.setView(vBody, ViewGroup.LayoutParams.MATCH_PARENT, UIHelper.scrH);
		vBody.setGravity(Gravity.BOTTOM);
		int padding = mContext.getResources().getDimensionPixelSize(R.dimen.new_24px);
		vBody.setPadding(padding, padding, padding, padding);

		dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		dlg.setCanceledOnTouchOutside(true);
		popupView.startAnimation(popup_dl_in);
	}

	public void dismiss(){
		dlg.dismiss();
	}

	@Override
	public void onClick(View v) {
		// The backdrop and cancel close the dialog without telling the listener.
		if(v == vBody || v == vCancel){
			dismiss();
		}else{
			// With no listener set, tapping an option row neither reports anything nor closes the
			// dialog.
			if(mListener != null){
				if(v == vSetPhoneRing){
					mListener.onBtnClick(0);
				}else if(v == vSetAlarmRing){
					mListener.onBtnClick(1);
				}else if(v == vSetMsgRing){
					mListener.onBtnClick(2);
				}
				dismiss();
			}
		}
	}

	private OnDlgRingOptionListener mListener;
	/**
	 * Indices follow the rows: 0 for the phone ring row, 1 for the alarm ring row, 2 for the
	 * message ring row.
	 */
	public void setDlgRingOptionListener(OnDlgRingOptionListener l){
		mListener = l;
	}

	public interface OnDlgRingOptionListener{
		void onBtnClick(int type);
	}
}
