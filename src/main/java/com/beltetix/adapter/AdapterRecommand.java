/*
 * Lays out a recommendation feed with a banner block as row 0, followed by one row per
 * RecommandInfo. getItemViewType picks a row type from the size of each entry's category list, and
 * createView turns that type into a view. setData then binds entry position - 1, so list index and
 * row index always differ by one.
 */
package com.beltetix.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.beltetix.bean.RecommandInfo;
import com.beltetix.view.block.BlockBanner;
import com.beltetix.view.item.ItemRecommand;
import com.beltetix.view.item.ItemRecommandAlbum;

import java.util.List;

import lib.frame.view.recyclerView.AdapterRecyclerView;
import lib.frame.view.recyclerView.ItemRecyclerView;

public class AdapterRecommand extends AdapterRecyclerView
{
    private List<RecommandInfo> list;
    /**
     * This shared banner view is placed in row 0. setvBlockBanner must run before the first
     * layout, or createView wraps a null view.
     */
    private BlockBanner vBlockBanner;

    public void setvBlockBanner(BlockBanner vBlockBanner)
    {
        this.vBlockBanner = vBlockBanner;
    }

    public void setList(List<RecommandInfo> list)
    {
        this.list = list;
        notifyDataSetChanged();
    }

    private Context mContext;

    public AdapterRecommand(Context mContext)
    {
        super(mContext);
        this.mContext = mContext;
    }


    @Override
    public void setData(View view, int position)
    {
        // The banner in row 0 matches neither check, so it gets no data here. Every other row
        // reads list.get(position - 1).
        if (view instanceof ItemRecommand)
            ((ItemRecommand) view).setRecommandInfo(list.get(position - 1));
        else if (view instanceof ItemRecommandAlbum)
        {
            ((ItemRecommandAlbum) view).setRecommandInfo(list.get(position - 1));
        }
    }

    @Override
    public ItemRecyclerView createView(ViewGroup parent, int viewType)
    {
        Log.i(TAG, "createView: viewType" + viewType);
        ItemRecyclerView view;
        // Type 4 (7 to 9 categories) falls to the default branch, so it shares album mode 2 with
        // any unknown type.
        switch (viewType)
        {
            case 0:
                view = new ItemRecyclerView(vBlockBanner);
                break;
            case 1:
                view = new ItemRecyclerView(new ItemRecommand(mContext));
                break;
            case 2:
                view = new ItemRecyclerView(new ItemRecommandAlbum(mContext, 0));
                break;
            case 3:
                view = new ItemRecyclerView(new ItemRecommandAlbum(mContext, 1));
                break;
            default:
                view = new ItemRecyclerView(new ItemRecommandAlbum(mContext, 2));
                break;
        }

        return view;
    }

    /**
     * @return 1  单项列表
     * 2  一行3个
     * 3  一行6个
     * 0  轮播图
     */
    @Override
    public int getItemViewType(int position)
    {
        // For example, an entry with 5 categories gives type 3 and an ItemRecommandAlbum in mode
        // 1. An entry with 12 categories matches no bound and reaches the final return, giving
        // type 1.
        if (position == 0)
        {
            return 0;
        } else if (list.get(position - 1).getCategoryList() == null || list.get(position - 1).getCategoryList().size() == 0)
        {
            return 1;
        } else
        {
            int count = list.get(position - 1).getCategoryList().size();
            if (count <= 3)
            {
                return 2;
            } else if (count <= 6)
            {
                return 3;
            } else if (count <= 9)
            {
                return 4;
            }

        }
        return 1;
    }

    @Override
    public int getItemCount()
    {
        // One extra row holds the banner, which is shown even when no list has been set.
        return list != null ? list.size() + 1 : 1;
    }

}
