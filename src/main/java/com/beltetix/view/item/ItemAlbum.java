/*
 * Builds in code a square cover image above a centred name label, three tiles to a row. Every
 * constructor runs initThis, so both views exist before setCatgoryInfo fills them from a category
 * and keeps it. A tap then opens the search screen with that stored category.
 */
package com.beltetix.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetix.R;
import com.beltetix.base.App;
import com.beltetix.bean.CatgoryInfo;
import com.beltetix.page.activity.search.SearchActivity;
import com.beltetix.view.widget.WgImageView;

import lib.frame.utils.UIHelper;

public class ItemAlbum extends LinearLayout implements View.OnClickListener {

    private Context         mContext;
    private App             mApp;

    private CatgoryInfo     catgoryInfo;

    private WgImageView vCover;
    private TextView        vName;

    public void setCatgoryInfo(CatgoryInfo catgoryInfo){
        this.catgoryInfo = catgoryInfo;
        // String.replace removes every occurrence of the fixed word, so only the label shows the
        // shorter name while the stored category keeps its full name.
        String cateName = catgoryInfo.getName().replace("彩铃", "");
        vName.setText(cateName);;

        vCover.setImgUrl(catgoryInfo.getSimg_url());
    }

    private void initThis(){
        mApp = (App) mContext.getApplicationContext();

        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);

        vCover = new WgImageView(mContext);
        vName = new TextView(mContext);

        addView(vCover);
        addView(vName);

        // Three tiles share the width after four gaps of the 24px dimension, one at each edge and
        // two between tiles. With a 1080 pixel screen and a 24 pixel dimension: (1080 − 96) / 3 =
        // 328 pixels a side, and integer division drops any remainder.
        int albumSize = (UIHelper.scrW - mContext.getResources().getDimensionPixelSize(R.dimen.new_24px) * 4) / 3;
        UIHelper.setView(vCover, albumSize, albumSize);
        vName.setTextAppearance(mContext, R.style.TEXT_BLACK_22PX_87A);
        vName.setHeight(mContext.getResources().getDimensionPixelSize(R.dimen.new_50px));
        vName.setGravity(Gravity.CENTER);
        setOnClickListener(this);
    }

    public ItemAlbum(Context context) {
        super(context);
        mContext = context;
        initThis();
    }

    public ItemAlbum(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initThis();
    }

    public ItemAlbum(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initThis();
    }

    @Override
    public void onClick(View view) {
        // Passes the category kept by setCatgoryInfo under the key "INTENT_TAG". If setCatgoryInfo
        // never ran, null is passed.
        mApp.goToActivity(SearchActivity.class, "INTENT_TAG", catgoryInfo);
    }
}
