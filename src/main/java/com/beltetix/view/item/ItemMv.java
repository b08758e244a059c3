/*
 * Shows one video card, inflated from a layout and bound through annotations. setMvInfo fills the
 * cover, the author avatar, the name, the play count and the description, and keeps the MvInfo. A
 * tap starts MovieActivity with that video's play URL, so setMvInfo has to come before any click.
 */
package com.beltetix.view.item;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetix.R;
import com.beltetix.base.App;
import com.beltetix.bean.MvInfo;
import com.beltetix.player.app.MovieActivity;
import com.beltetix.view.widget.WgImageView;

import lib.frame.module.ui.AnnotateUtil;
import lib.frame.module.ui.BindView;

public class ItemMv extends RelativeLayout implements View.OnClickListener {

    private Context         mContext;
    private App             mApp;

    private MvInfo          mvInfo;

    @BindView(id = R.id.item_mv_cover)
    private WgImageView     vCover;
    @BindView(id = R.id.item_mv_name)
    private TextView        vName;
    @BindView(id = R.id.item_mv_count)
    private TextView        vCount;
    @BindView(id = R.id.item_mv_face)
    private WgImageView     vFace;
    @BindView(id = R.id.item_mv_title)
    private TextView        vTitle;

    public void setMvInfo(MvInfo mvInfo){
        this.mvInfo = mvInfo;
        vCover.setImgUrl(mvInfo.getCover());
        // The author value is loaded as a round avatar image. When it is null or empty the avatar
        // is GONE, so it takes up no space.
        if(!TextUtils.isEmpty(mvInfo.getAuthor())) {
            vFace.setVisibility(VISIBLE);
            vFace.setRoundImg(mvInfo.getAuthor());
        } else {
            vFace.setVisibility(GONE);
        }
        vName.setText(mvInfo.getName());
        // The ring count is joined to a fixed suffix by string concatenation; a count of 120 shows
        // as "120" followed by the suffix.
        vCount.setText(mvInfo.getRing_count() + "次播放");
        vTitle.setText(mvInfo.getDescription());
    }

    private void initThis(){
        mApp = (App) mContext.getApplicationContext();

        LayoutInflater.from(mContext).inflate(R.layout.item_mv, this);
        AnnotateUtil.initBindWidget(this);

        setOnClickListener(this);
    }

    public ItemMv(Context context) {
        super(context);
        mContext = context;
        initThis();
    }

    public ItemMv(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initThis();
    }

    public ItemMv(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initThis();
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent("android.intent.action.VIEW").setDataAndType(Uri.parse(mvInfo.getPlay_url()), "video/*");
        intent.setClass(mContext, MovieActivity.class);
        mContext.startActivity(intent);
    }

}
