/*
 * Shows one category cell, inflated from a layout whose views are bound through annotations.
 * initThis sizes the body to a third of the screen width. setCatgoryInfo shows the name and keeps
 * the category. A tap opens the search screen for that stored category.
 */
package com.beltetix.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetix.R;
import com.beltetix.base.App;
import com.beltetix.bean.CatgoryInfo;
import com.beltetix.page.activity.search.SearchActivity;

import lib.frame.module.ui.AnnotateUtil;
import lib.frame.module.ui.BindView;
import lib.frame.utils.UIHelper;

public class ItemCatgory extends RelativeLayout implements View.OnClickListener {

    private Context mContext;
    private App     mApp;

    private CatgoryInfo catgoryInfo;

    @BindView(id = R.id.item_catgory)
    private LinearLayout vBody;
    @BindView(id = R.id.item_catgory_name)
    private TextView vName;

    /** 尺寸 */
    private int   sizeW = 0;
    /**
     * Computed once in initThis and applied only to vBody.
     */
    private int   sizeH = 0;

    public ItemCatgory(Context context) {
        super(context);
        mContext = context;
        initThis();
    }

    public ItemCatgory(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initThis();
    }

    public ItemCatgory(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initThis();
    }

    public void setCatgoryInfo(CatgoryInfo catgoryInfo){
        this.catgoryInfo = catgoryInfo;
        // Every occurrence of the fixed word is removed for display, while the stored category
        // keeps its full name.
        String cateName = catgoryInfo.getName().replace("彩铃", "");
        vName.setText(cateName);
        vName.setText(cateName);
    }

    private void initThis(){
        mApp     = (App) mContext.getApplicationContext();

        LayoutInflater.from(mContext).inflate(R.layout.item_catgory, this);
        // Binding has to follow the inflate, because the annotated ids live inside the inflated
        // layout.
        AnnotateUtil.initBindWidget(this);

        /** 尺寸 */
        sizeW = (UIHelper.scrW - mContext.getResources().getDimensionPixelSize(R.dimen.new_12px) * 2) / 3;
        sizeH = mContext.getResources().getDimensionPixelSize(R.dimen.new_80px);

        /** 列表主体 */
        UIHelper.setView(vBody, sizeW, sizeH);
        vBody.setPadding(
                mContext.getResources().getDimensionPixelSize(R.dimen.new_12px),
                mContext.getResources().getDimensionPixelSize(R.dimen.new_6px),
                mContext.getResources().getDimensionPixelSize(R.dimen.new_12px),
                mContext.getResources().getDimensionPixelSize(R.dimen.new_6px)
        );
        vBody.setGravity(Gravity.CENTER);

        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Opens the search screen with the category kept by setCatgoryInfo, or null if it was
        // never set.
        mApp.goToActivity(SearchActivity.class, "INTENT_TAG", catgoryInfo);
    }

}
