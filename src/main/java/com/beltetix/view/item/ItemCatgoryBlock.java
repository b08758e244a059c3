/*
 * Shows a block of categories: an icon, a title and a grid of child categories. initThis inflates
 * and binds the layout, then attaches an AdapterCatgory to the list. setCatgoryBlockInfo sets the
 * title and icon, sizes the list to hold every row of children, and only then gives the children
 * to the adapter.
 */
package com.beltetix.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetix.R;
import com.beltetix.adapter.AdapterCatgory;
import com.beltetix.bean.CatgoryBlockInfo;
import com.beltetix.view.widget.WgImageView;

import lib.frame.module.ui.AnnotateUtil;
import lib.frame.module.ui.BindView;
import lib.frame.utils.UIHelper;
import lib.frame.view.recyclerView.RecyclerView;

public class ItemCatgoryBlock extends RelativeLayout {

    private Context             mContext;
    private AdapterCatgory      mAdapter;
    private CatgoryBlockInfo     catgoryBlockInfo;

    @BindView(id = R.id.item_catgory_block_icon)
    private WgImageView vIcon;
    @BindView(id = R.id.item_catgory_block_title)
    private TextView vTitle;
    @BindView(id = R.id.item_catgory_block_list)
    private RecyclerView vList;

    /** 尺寸 */
    private int listW = 0;
    private int listH = 0;

    public ItemCatgoryBlock(Context context) {
        super(context);
        mContext = context;
        initThis();
    }

    public ItemCatgoryBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initThis();
    }

    public ItemCatgoryBlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initThis();
    }

    public void setCatgoryBlockInfo(CatgoryBlockInfo catgoryBlockInfo){
        this.catgoryBlockInfo = catgoryBlockInfo;
        String name = catgoryBlockInfo.getName();
        // One exact title, matched without regard to case, is replaced by a fixed shorter label.
        // Every other title is shown as given.
        if(name.equalsIgnoreCase("彩铃排行榜【每周更新】")){
            name = "排行榜【每周更新】";
        }
        vTitle.setText(name);
        vIcon.setImgUrl(catgoryBlockInfo.getSimg_url());

        // This width equals the space the three ItemCatgory cells of a row divide between them.
        listW = UIHelper.scrW - mContext.getResources().getDimensionPixelSize(R.dimen.new_12px) * 2;
        // This is the child count divided by 3, rounded up. 7 children give 2 + 1 = 3 rows, 6 give
        // 2, and 0 give 0, which makes the list height zero.
        int lines = catgoryBlockInfo.getChild().size() / 3 + (catgoryBlockInfo.getChild().size() % 3 > 0 ? 1 : 0);
        // Each row takes the 80px dimension, the same height as an ItemCatgory cell, so the list
        // height covers every row.
        listH = mContext.getResources().getDimensionPixelSize(R.dimen.new_80px) * ( lines );
        UIHelper.setView(vList, listW, listH);
        mAdapter.setList(catgoryBlockInfo.getChild());
    }

    private void initThis(){
        LayoutInflater.from(mContext).inflate(R.layout.item_catgory_block, this);
        AnnotateUtil.initBindWidget(this);

        mAdapter = new AdapterCatgory(mContext);
        vList.setAdapter(mAdapter);
        // Called with 3, the same count per row used to work out the number of lines.
        vList.initList(3);
    }
}
