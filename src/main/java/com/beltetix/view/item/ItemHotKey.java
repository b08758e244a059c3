/*
 * Shows a keyword as a padded, centred text chip. setContent displays the text and keeps it, and a
 * tap hands that kept text to the listener.
 */
package com.beltetix.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.beltetix.R;

public class ItemHotKey extends TextView implements View.OnClickListener {

    private Context         mContext;
    private String          content;

    public void setContent(String content){
        this.content = content;
        setText(content);
    }

    private void initThis(){

        setTextAppearance(mContext, R.style.TEXT_BLACK_28PX_87A);
        setBackgroundResource(R.drawable.selector_btn_theme_frame_round_corner);
        setPadding(
                mContext.getResources().getDimensionPixelSize(R.dimen.new_24px),
                mContext.getResources().getDimensionPixelSize(R.dimen.new_12px),
                mContext.getResources().getDimensionPixelSize(R.dimen.new_24px),
                mContext.getResources().getDimensionPixelSize(R.dimen.new_12px)
        );
        setGravity(Gravity.CENTER);

        setOnClickListener(this);
    }

    public ItemHotKey(Context context) {
        super(context);
        mContext = context;
        initThis();
    }

    public ItemHotKey(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initThis();
    }

    public ItemHotKey(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initThis();
    }

    @Override
    public void onClick(View view) {
        // With no listener the tap is ignored, and if setContent never ran the listener receives
        // null.
        if(mListener != null){
            mListener.onItemClick(content);
        }
    }

    private OnItemHotKeyListener mListener;
    public void setOnItemHotKeyListener(OnItemHotKeyListener l){
        mListener = l;
    }

    public interface OnItemHotKeyListener{
        void onItemClick(String content);
    }

}
