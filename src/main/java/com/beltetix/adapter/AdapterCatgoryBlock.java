/*
 * Feeds a list of CatgoryBlockInfo into a recycler view with one ItemCatgoryBlock row per entry.
 * setList stores the list and refreshes all rows, createView builds each row, and setData binds
 * the entry at that row's position.
 */
package com.beltetix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.beltetix.bean.CatgoryBlockInfo;
import com.beltetix.view.item.ItemCatgoryBlock;

import java.util.List;

import lib.frame.view.recyclerView.AdapterRecyclerView;
import lib.frame.view.recyclerView.ItemRecyclerView;

public class AdapterCatgoryBlock extends AdapterRecyclerView
{
    private List<CatgoryBlockInfo> list;

    public void setList(List<CatgoryBlockInfo> list)
    {
        this.list = list;
        notifyDataSetChanged();
    }


    public AdapterCatgoryBlock(Context mContext)
    {
        super(mContext);

    }


    /**
     * The cast holds because createView builds only ItemCatgoryBlock rows.
     */
    @Override
    public void setData(View view, int position)
    {
        ((ItemCatgoryBlock) view).setCatgoryBlockInfo(list.get(position));
    }

    @Override
    public ItemRecyclerView createView(ViewGroup parent, int viewType)
    {
        return new ItemRecyclerView(new ItemCatgoryBlock(mContext));
    }

    @Override
    public int getItemCount()
    {
        // A null list, as before the first setList call, gives zero rows.
        return list != null ? list.size() : 0;
    }

}
