/*
 * Shows video category tabs as icons in a recycler view. Each VideoTopTabInfo name is matched
 * case-insensitively against nameArr, and the drawable at the same index in idArr becomes the
 * icon. Tapping a matched icon hands the tab's type id to the listener set through
 * setAdapterItemClickListener. The adapter's data is the tabInfos list, filled through addItems.
 */
package com.beltetix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.beltetix.R;
import com.beltetix.base.BaseRecyclerAdapter;
import com.beltetix.interfaces.AdapterItemClickListener;
import com.beltetix.model.VideoTopTabInfo;

import java.util.ArrayList;
import java.util.List;

public class AdapterVideo extends BaseRecyclerAdapter {
    /**
     * nameArr and idArr are parallel arrays: index i of one pairs with index i of the other. Both
     * must keep the same length and order.
     */
    private String[] nameArr = new String[]{"明星爱豆", "影视片花", "逗趣搞笑", "音乐现场", "酷炫舞蹈", "游戏动漫", "机主很忙", "情感段子", "可爱萌宠", "唯美风景"};
    private int[] idArr = new int[]{R.drawable.icon1, R.drawable.icon2, R.drawable.icon3, R.drawable.icon4, R.drawable.icon5,
            R.drawable.icon6, R.drawable.icon7, R.drawable.icon8, R.drawable.icon9, R.drawable.icon10};
    private List<VideoTopTabInfo> tabInfos = new ArrayList<>();
    AdapterItemClickListener itemClickListener;

    public AdapterVideo(Context context){
        this.mContext=context;
        // mDatas points at tabInfos, so items added through the base class land in this list.
        this.mDatas=tabInfos;
    }
    @Override
    public void addItems(List datas) {
        super.addItems(datas);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_layout_video_classify, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Log.i("onBindViewHolder","onBindViewHolder: ");
        if (holder instanceof MyViewHolder) {
            MyViewHolder myholder=(MyViewHolder) holder;
            Log.i("onBindViewHolder","onBindViewHolder: ");
            final int posi=position;
            // Every name is checked. A tab name that matches none leaves the holder's image and
            // click listener as they already were.
            for (int i = 0; i < nameArr.length; i++) {
                if (nameArr[i].equalsIgnoreCase(((VideoTopTabInfo) mDatas.get(position)).getName()))
                {
                    myholder.imageView.setImageDrawable(mContext.getResources().getDrawable(idArr[i]));
                    myholder.imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Uses the position captured at bind time. itemClickListener must be
                            // set before a matched icon is tapped.
                            itemClickListener.onItemClick(((VideoTopTabInfo) mDatas.get(posi)).getTypeId());
                        }
                    });
                }
            }

        }
    }

    @Override
    public void setAdapterItemClickListener(AdapterItemClickListener itemClickListener) {
    this.itemClickListener=itemClickListener;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        MyViewHolder(View view) {
            super(view);
            imageView=(ImageView)view.findViewById(R.id.imageView);
            // This listener only logs. onBindViewHolder replaces it whenever the tab name matches.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("","onItemClick: 单击事件");
                }
            });
        }
    }
}
