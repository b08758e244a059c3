/*
 * Shows an 18-slot grid of album tiles from a single fixed layout. Every constructor inflates that
 * layout, binds the annotated views and collects them into an ordered array. setRecommandInfo then
 * copies each category of a RecommandInfo into the slot with the same index. It sets no title,
 * icon or song rows.
 */
package com.beltetix.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.beltetix.R;
import com.beltetix.bean.RecommandInfo;

import java.util.ArrayList;
import java.util.List;

import lib.frame.module.ui.AnnotateUtil;
import lib.frame.module.ui.BindView;

public class ItemRecommandAlbumSong extends RelativeLayout {

    @BindView(id = R.id.item_recommand_album)
    private LinearLayout vBody;
    @BindView(id = R.id.item_recommand_album_album_0)
    private ItemAlbumSong vAlbum0;
    @BindView(id = R.id.item_recommand_album_album_1)
    private ItemAlbumSong vAlbum1;
    @BindView(id = R.id.item_recommand_album_album_2)
    private ItemAlbumSong vAlbum2;
    @BindView(id = R.id.item_recommand_album_album_3)
    private ItemAlbumSong vAlbum3;
    @BindView(id = R.id.item_recommand_album_album_4)
    private ItemAlbumSong vAlbum4;
    @BindView(id = R.id.item_recommand_album_album_5)
    private ItemAlbumSong vAlbum5;
    @BindView(id = R.id.item_recommand_album_album_6)
    private ItemAlbumSong vAlbum6;
    @BindView(id = R.id.item_recommand_album_album_7)
    private ItemAlbumSong vAlbum7;
    @BindView(id = R.id.item_recommand_album_album_8)
    private ItemAlbumSong vAlbum8;
    @BindView(id = R.id.item_recommand_album_album_9)
    private ItemAlbumSong vAlbum9;
    @BindView(id = R.id.item_recommand_album_album_10)
    private ItemAlbumSong vAlbum10;
    @BindView(id = R.id.item_recommand_album_album_11)
    private ItemAlbumSong vAlbum11;
    @BindView(id = R.id.item_recommand_album_album_12)
    private ItemAlbumSong vAlbum12;
    @BindView(id = R.id.item_recommand_album_album_13)
    private ItemAlbumSong vAlbum13;
    @BindView(id = R.id.item_recommand_album_album_14)
    private ItemAlbumSong vAlbum14;
    @BindView(id = R.id.item_recommand_album_album_15)
    private ItemAlbumSong vAlbum15;
    @BindView(id = R.id.item_recommand_album_album_16)
    private ItemAlbumSong vAlbum16;
    @BindView(id = R.id.item_recommand_album_album_17)
    private ItemAlbumSong vAlbum17;

    /**
     * Eighteen slots in display order; category i goes to slot i.
     */
    private ItemAlbumSong[] vAlbum;

    private Context mContext;
    private Animation animaRotate;
    private RecommandInfo recommandInfo;
    private List<ItemRecommandRing> itemRecommandRings = new ArrayList<>();

    public ItemRecommandAlbumSong(Context context) {
        super(context);
        this.mContext = context;
        initThis();
    }

    public ItemRecommandAlbumSong(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initThis();
    }

    public ItemRecommandAlbumSong(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initThis();
    }

    /**
     * Stores the info and fills only the album slots.
     */
    public void setRecommandInfo(RecommandInfo recommandIn){
        this.recommandInfo = recommandIn;
        // The category list must not exceed 18 entries, the length of vAlbum. Slots past its size
        // are left as they were, so 10 categories fill slots 0–9 and leave slots 10–17 untouched.
        for (int i = 0; i < recommandIn.getCategoryList().size(); i++) {
            vAlbum[i].setCatgoryInfo(recommandIn.getCategoryList().get(i));
        }
    }

    private void initThis() {
            // The same layout is used no matter which constructor ran, since none of them takes a
            // type.
            LayoutInflater.from(mContext).inflate(R.layout.item_recommand_album_9_song, this);
            AnnotateUtil.initBindWidget(this);
            // The array must be built after initBindWidget because it copies the field values as
            // they are at that moment.
            vAlbum = new ItemAlbumSong[]{vAlbum0, vAlbum1, vAlbum2, vAlbum3, vAlbum4, vAlbum5, vAlbum6, vAlbum7, vAlbum8,
                                        vAlbum9, vAlbum10, vAlbum11, vAlbum12, vAlbum13, vAlbum14, vAlbum15, vAlbum16, vAlbum17};
    }

}
