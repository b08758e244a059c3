/*
 * Shows a recommendation block: a header icon and title, five song rows built once in initThis,
 * and a refresh control. setRecommandInfo fills the header and gives song i to row i, hiding rows
 * that have no song. Tapping either refresh view spins the circle and posts an EventBase on the
 * default EventBus. The event carries this block's info and the spinning view.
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

public class ItemRecommand extends RelativeLayout implements View.OnClickListener {

    private Context mContext;
    private RecommandInfo recommandInfo;
    /**
     * Holds the five rows made in initThis in display order, and setRecommandInfo relies on that
     * fixed count.
     */
    private List<ItemRecommandRing> itemRecommandRings = new ArrayList<>();

    @BindView(id = R.id.item_recommand)
    private LinearLayout vBody;
    @BindView(id = R.id.item_recommand_icon)
    private WgImageView vIcon;
    @BindView(id = R.id.item_recommand_title)
    private TextView vTitle;
    @BindView(click = true, id = R.id.item_recommand_refresh_circle)
    private ImageView vRefreshCircle;
    @BindView(click = true, id = R.id.item_recommand_refresh_btn)
    private TextView vRefreshBtn;

    public ItemRecommand(Context context) {
        super(context);
        mContext = context;
        initThis();
    }

    public ItemRecommand(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initThis();
    }

    public ItemRecommand(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initThis();
    }

    public void setRecommandInfo(RecommandInfo recommandInfo){
        this.recommandInfo = recommandInfo;
        // TextUtils.isEmpty treats both null and "" as empty, and in either case the bundled icon
        // is shown.
        if(!TextUtils.isEmpty(recommandInfo.getSimg_url())) {
            vIcon.setImgUrl(recommandInfo.getSimg_url    ());
        }else{
            vIcon.setImageResource(R.mipmap.home_hot);
        }
        vTitle.setText(recommandInfo.getName());

        // With fewer than five songs, the spare rows are hidden and the rest shown and filled. With
        // five or more, all rows are shown and only the first five songs are used.
        if(recommandInfo.getSongList().size() < itemRecommandRings.size()){
            // With 3 songs, rows 3 and 4 are hidden and rows 0–2 are shown and filled, and an
            // empty list hides all five. Rows are set VISIBLE again because a row hidden by an
            // earlier call would otherwise stay hidden.
            for(int i = recommandInfo.getSongList().size(); i < itemRecommandRings.size(); i++){
                itemRecommandRings.get(i).setVisibility(GONE);
            }
            for(int i = 0; i < recommandInfo.getSongList().size(); i++){
                itemRecommandRings.get(i).setVisibility(VISIBLE);
                itemRecommandRings.get(i).setRingInfo(i, recommandInfo.getSongList().get(i));
            }
        }else{
            for(int i = 0; i < itemRecommandRings.size(); i++){
                itemRecommandRings.get(i).setVisibility(VISIBLE);
            }
            // With five or more songs, each row gets the song at its own index, so songs past the
            // fifth are never shown.
            for(int i = 0; i < itemRecommandRings.size(); i++){
                itemRecommandRings.get(i).setRingInfo(i, recommandInfo.getSongList().get(i));
            }
        }
    }

    private Animation animaRotate;
    private void initThis(){
        LayoutInflater.from(mContext).inflate(R.layout.item_recommand, this);
        AnnotateUtil.initBindWidget(this);

        // Changing this count changes the threshold at which setRecommandInfo stops hiding rows.
        for (int i = 0; i < 5; i++) {
            ItemRecommandRing itemRecommandRing = new ItemRecommandRing(mContext);
            itemRecommandRings.add(itemRecommandRing);
            vBody.addView(itemRecommandRing);
        }

        animaRotate= AnimationUtils.loadAnimation(mContext, R.anim.rotate);
        // A linear interpolator keeps the spin at a constant speed instead of easing in and out.
        LinearInterpolator lin = new LinearInterpolator();
        animaRotate.setInterpolator(lin);
    }

    @Override
    public void onClick(View v) {
        if (v == vRefreshCircle || v == vRefreshBtn){
            // The animation starts before the event is posted, and the spinning circle view itself
            // travels in the event.
            vRefreshCircle.startAnimation(animaRotate);
            // The event uses code 11004 with the info kept by setRecommandInfo, which is null if
            // that method never ran.
            EventBus.getDefault().post(new EventBase(11004, recommandInfo, vRefreshCircle));
        }
    }
}
