/*
 * Serves as a page holder for a ConvenientBanner carousel. createView builds the page's image view
 * and makes this holder its click handler. UpdateUI keeps the page's BannerInfo and loads its
 * image into that view, so createView has to run before UpdateUI. A tap either opens the banner's
 * web link or opens the search screen for its category.
 */
package com.beltetix.view.item;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.beltetix.base.App;
import com.beltetix.bean.BannerInfo;
import com.beltetix.bean.CatgoryInfo;
import com.beltetix.page.activity.search.SearchActivity;
import com.beltetix.view.widget.WgImageView;

import lib.frame.logic.LogicImgShow;

public class ItemBanner implements Holder<BannerInfo>, View.OnClickListener {

    private BannerInfo data;
    private WgImageView imageView;
    private App         mApp;

    @Override
    public View createView(Context context) {
        mApp = (App) context.getApplicationContext();

        imageView = new WgImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(this);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, BannerInfo data) {
        this.data = data;
        LogicImgShow.getInstance(context).showImage(data.getImage_url(), imageView);
    }

    @Override
    public void onClick(View view) {
        // An h5_type of 1 opens h5_url with an ACTION_VIEW intent. Any other value opens the
        // search screen with a new category that carries only the banner's cid.
        if( data.getH5_type() == 1 ) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(data.getH5_url());
            intent.setData(content_url);
            mApp.startActivity(intent);
        } else {
            CatgoryInfo catgoryInfo = new CatgoryInfo();
            catgoryInfo.setCid(data.getCid());
            mApp.goToActivity(SearchActivity.class, "INTENT_TAG", catgoryInfo);
        }
    }
}
