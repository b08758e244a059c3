/*
 * Feeds a list of MvInfo into a recycler view with one ItemMv row per entry. setList stores the
 * list and refreshes every row, and setData binds the entry at the row's position.
 */
package com.beltetix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.beltetix.bean.MvInfo;
import com.beltetix.view.item.ItemMv;

import java.util.List;

import lib.frame.view.recyclerView.AdapterRecyclerView;
import lib.frame.view.recyclerView.ItemRecyclerView;

public class AdapterMv extends AdapterRecyclerView
{
    private List<MvInfo> list;

    public void setList(List<MvInfo> list)
    {
        this.list = list;
        notifyDataSetChanged();
    }


    public AdapterMv(Context mContext)
    {
        super(mContext);

    }


    /**
     * The cast holds because createView builds only ItemMv rows.
     */
    @Override
    public void setData(View view, int position)
    {
        ((ItemMv) view).setMvInfo(list.get(position));
    }

    @Override
    public ItemRecyclerView createView(ViewGroup parent, int viewType)
    {
        return new ItemRecyclerView(new ItemMv(mContext));
    }

    @Override
    public int getItemCount()
    {
        // A null list, as before the first setList call, gives zero rows.
        return list != null ? list.size() : 0;
    }

}
