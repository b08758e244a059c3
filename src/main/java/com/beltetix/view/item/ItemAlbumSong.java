/*
 * Builds in code a square cover image above a centred name label, two tiles to a row. The
 * constructors run initThis first, and setCatgoryInfo then fills both views and keeps the
 * category. A tap opens the search screen with that stored category.
 */
package com.beltetix.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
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

public class ItemAlbumSong extends LinearLayout implements View.OnClickListener {

    private Context         mContext;
    private App             mApp;

    private CatgoryInfo     catgoryInfo;

    private WgImageView vCover;
    private TextView        vName;

    public void setCatgoryInfo(CatgoryInfo catgoryInfo){
        this.catgoryInfo = catgoryInfo;

        // The category name is shown exactly as given, with no words removed.
        vName.setText(catgoryInfo.getName());;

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

        // The width is halved for two tiles while still subtracting four 24px gaps. With a 1080
        // pixel screen and a 24 pixel dimension: (1080 − 96) / 2 = 492 pixels a side.
        int albumSize = (UIHelper.scrW - mContext.getResources().getDimensionPixelSize(R.dimen.new_24px) * 4) / 2;
        Log.i("hello ", "initThis: albumSize = "+ albumSize + "UIHelper.scrW = " + UIHelper.scrW + "getDimensionPixelSize ="+mContext.getResources().getDimensionPixelSize(R.dimen.new_50px));
        UIHelper.setView(vCover, albumSize, albumSize);

        vName.setTextAppearance(mContext, R.style.TEXT_BLACK_22PX_87A);
        // The label height comes from the 40px dimension.
        vName.setHeight(mContext.getResources().getDimensionPixelSize(R.dimen.new_40px));
        vName.setGravity(Gravity.CENTER);

        setOnClickListener(this);
    }

    public ItemAlbumSong(Context context) {
        super(context);
        mContext = context;
        initThis();
    }

    public ItemAlbumSong(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initThis();
    }

    public ItemAlbumSong(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initThis();
    }

    @Override
    public void onClick(View view) {
        // Sends the category kept by setCatgoryInfo under "INTENT_TAG", or null if it was never
        // set.
        mApp.goToActivity(SearchActivity.class, "INTENT_TAG", catgoryInfo);
    }
}
