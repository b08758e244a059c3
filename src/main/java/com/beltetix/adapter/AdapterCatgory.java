/*
 * Feeds a list of CatgoryInfo into a recycler view with one ItemCatgory row per entry. setList
 * stores the list and refreshes all rows, createView builds each row, and setData binds the entry
 * at that row's position.
 */
package com.beltetix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.beltetix.bean.CatgoryInfo;
import com.beltetix.view.item.ItemCatgory;

import java.util.List;

import lib.frame.view.recyclerView.AdapterRecyclerView;
import lib.frame.view.recyclerView.ItemRecyclerView;

public class AdapterCatgory extends AdapterRecyclerView
{
    private List<CatgoryInfo> list;

    public void setList(List<CatgoryInfo> list)
    {
        this.list = list;
        notifyDataSetChanged();
    }


    public AdapterCatgory(Context mContext)
    {
        super(mContext);

    }


    /**
     * The cast holds because createView builds only ItemCatgory rows.
     */
    @Override
    public void setData(View view, int position)
    {
        ((ItemCatgory) view).setCatgoryInfo(list.get(position));
    }

    @Override
    public ItemRecyclerView createView(ViewGroup parent, int viewType)
    {
        return new ItemRecyclerView(new ItemCatgory(mContext));
    }

    @Override
    public int getItemCount()
    {
        // A null list, as before the first setList call, gives zero rows.
        return list != null ? list.size() : 0;
    }

}
