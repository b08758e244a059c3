/*
 * Shows one recommendation block: a title with an icon, a grid of 3, 6 or 9 album tiles and five
 * song rows below them. The constructor picks the grid layout, binds the views and adds the song
 * rows. setRecommandInfo then fills the tiles and rows from a RecommandInfo. Tapping either
 * refresh view spins the circle and posts an EventBus event that carries the current info.
 */
package com.beltetix.view.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetix.R;
import com.beltetix.bean.RecommandInfo;
import com.beltetix.view.widget.WgImageView;

import java.util.ArrayList;
import java.util.List;

import lib.frame.bean.EventBase;
import lib.frame.module.ui.AnnotateUtil;
import lib.frame.module.ui.BindView;

import org.greenrobot.eventbus.EventBus;

public class ItemRecommandAlbum extends RelativeLayout implements View.OnClickListener {

    @BindView(id = R.id.item_recommand_album)
    private LinearLayout vBody;
    @BindView(id = R.id.item_recommand_album_refresh_circle, click = true)
    private ImageView vRefreshCircle;
    @BindView(id = R.id.item_recommand_album_refresh_btn, click = true)
    private TextView vRefreshBtn;
    @BindView(id = R.id.item_recommand_album_icon)
    private WgImageView vIcon;
    @BindView(id = R.id.item_recommand_album_title)
    private TextView vTitle;
    @BindView(id = R.id.item_recommand_album_album_0)
    private ItemAlbum vAlbum0;
    @BindView(id = R.id.item_recommand_album_album_1)
    private ItemAlbum vAlbum1;
    @BindView(id = R.id.item_recommand_album_album_2)
    private ItemAlbum vAlbum2;
    @BindView(id = R.id.item_recommand_album_album_3)
    private ItemAlbum vAlbum3;
    @BindView(id = R.id.item_recommand_album_album_4)
    private ItemAlbum vAlbum4;
    @BindView(id = R.id.item_recommand_album_album_5)
    private ItemAlbum vAlbum5;
    @BindView(id = R.id.item_recommand_album_album_6)
    private ItemAlbum vAlbum6;
    @BindView(id = R.id.item_recommand_album_album_7)
    private ItemAlbum vAlbum7;
    @BindView(id = R.id.item_recommand_album_album_8)
    private ItemAlbum vAlbum8;

    /**
     * Album slots in display order for the chosen layout, holding 3, 6 or 9 entries by viewType;
     * category i is shown in slot i.
     */
    private ItemAlbum[] vAlbum;

    private Context mContext;
    private Animation animaRotate;
    private RecommandInfo recommandInfo;
    /**
     * Holds the five song rows created in initThis, so at most five songs are ever shown.
     */
    private List<ItemRecommandRing> itemRecommandRings = new ArrayList<>();
    /**
     * Selects the layout: 0 gives three albums, 1 gives six and 2 gives nine. The AttributeSet
     * constructors leave it at 0.
     */
    private int viewType = 0;

    public ItemRecommandAlbum(Context context, int type) {
        super(context);
        this.mContext = context;
        // Must be assigned before initThis, which reads it to choose the layout and slot array.
        viewType = type;
        initThis();
    }

    public ItemRecommandAlbum(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initThis();
    }

    public ItemRecommandAlbum(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initThis();
    }

    public void setRecommandInfo(RecommandInfo recommandIn){
        this.recommandInfo = recommandIn;
        // An empty image URL falls back to a bundled icon instead of loading from the network.
        if(!TextUtils.isEmpty(recommandIn.getSimg_url())){
            vIcon.setImgUrl(recommandIn.getSimg_url());
        }else {
            vIcon.setImageResource(R.mipmap.home_hot);
        }
        String name = recommandIn.getName();
        // One specific list title is displayed under a shorter name, compared without regard to
        // case; every other name is shown as given.
        if(name.equalsIgnoreCase("彩铃排行榜【每周更新】"))name = "排行榜【每周更新】";
        vTitle.setText(name);
        // The category list must have no more entries than vAlbum (3, 6 or 9). Slots past its size
        // keep whatever an earlier call put there.
        for (int i = 0; i < recommandIn.getCategoryList().size(); i++) {
            vAlbum[i].setCatgoryInfo(recommandIn.getCategoryList().get(i));
        }
        // Fewer songs than the five rows: the extra rows are hidden and only the leading rows are
        // shown with data.
        if(recommandIn.getSongList().size() < itemRecommandRings.size()){
            for (int i = recommandIn.getSongList().size(); i < itemRecommandRings.size(); i++) {
                itemRecommandRings.get(i).setVisibility(GONE);
            }
            // Each branch sets the visibility of every row, so a later call with fewer songs
            // leaves no stale rows showing. With 3 songs, rows 3 and 4 become GONE and rows 0–2
            // show songs 0–2.
            for (int i = 0; i < recommandIn.getSongList().size(); i++) {
                itemRecommandRings.get(i).setVisibility(VISIBLE);
                itemRecommandRings.get(i).setRingInfo(i, recommandIn.getSongList().get(i));
            }
        }else{
            // With five or more songs only the first five are used. Seven songs bind songs 0–4 and
            // ignore songs 5 and 6. A row whose song has an empty play URL is hidden but is still
            // given its data.
            for (int i = 0; i < itemRecommandRings.size(); i++) {
                itemRecommandRings.get(i).setVisibility(TextUtils.isEmpty(recommandIn.getSongList().get(i).getPlay_url()) ? GONE:VISIBLE);
            }
            for (int i = 0; i < itemRecommandRings.size(); i++) {
                itemRecommandRings.get(i).setRingInfo(i, recommandIn.getSongList().get(i));
            }
        }
    }

    private void initThis() {
        if(viewType == 0){
            LayoutInflater.from(mContext).inflate(R.layout.item_recommand_album, this);
            AnnotateUtil.initBindWidget(this);
            // The array is built after binding because it copies the field values at this point.
            // Built earlier, it would hold nulls.
            vAlbum = new ItemAlbum[]{vAlbum0, vAlbum1, vAlbum2};
        }else if(viewType == 1){
            LayoutInflater.from(mContext).inflate(R.layout.item_recommand_album_6, this);
            AnnotateUtil.initBindWidget(this);
            vAlbum = new ItemAlbum[]{vAlbum0, vAlbum1, vAlbum2, vAlbum3, vAlbum4, vAlbum5};
        }else if(viewType == 2){
            LayoutInflater.from(mContext).inflate(R.layout.item_recommand_album_9, this);
            AnnotateUtil.initBindWidget(this);
            vAlbum = new ItemAlbum[]{vAlbum0, vAlbum1, vAlbum2, vAlbum3, vAlbum4, vAlbum5, vAlbum6, vAlbum7, vAlbum8};
        }
        // The rows are appended after the children that vBody already has from the layout file.
        for (int i = 0; i < 5; i++) {
            ItemRecommandRing itemRecommandRing = new ItemRecommandRing(mContext);
            itemRecommandRings.add(itemRecommandRing);
            vBody.addView(itemRecommandRing);
        }
        animaRotate = AnimationUtils.loadAnimation(mContext, R.anim.rotate);
        LinearInterpolator lin = new LinearInterpolator();
        // A linear interpolator keeps the spin at a constant speed instead of easing in and out.
        animaRotate.setInterpolator(lin);
    }

    @Override
    public void onClick(View v) {
        // Both refresh views are bound with click handling enabled, so tapping either one starts
        // the spinner.
        if(v == vRefreshCircle || v == vRefreshBtn){
            vRefreshCircle.startAnimation(animaRotate);
            // Posts event code 11004 with the most recently set RecommandInfo, which is null
            // before the first setRecommandInfo, together with the spinning view.
            EventBus.getDefault().post(new EventBase(11004, recommandInfo, vRefreshCircle));
        }
    }
}
