/*
 * Feeds a list of RingInfo into a recycler view with one ItemRecommandRing row per entry. setList
 * stores the list and refreshes all rows, and setData passes each row both its index and its
 * entry.
 */
package com.beltetix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.beltetix.bean.RingInfo;
import com.beltetix.view.item.ItemRecommandRing;

import java.util.List;

import lib.frame.view.recyclerView.AdapterRecyclerView;
import lib.frame.view.recyclerView.ItemRecyclerView;

public class AdapterRing extends AdapterRecyclerView
{
    private List<RingInfo> list;

    public void setList(List<RingInfo> list)
    {
        this.list = list;
        notifyDataSetChanged();
    }


    public AdapterRing(Context mContext)
    {
        super(mContext);

    }


    /**
     * The cast holds because createView builds only ItemRecommandRing rows. The row also receives
     * its own index.
     */
    @Override
    public void setData(View view, int position)
    {
        ((ItemRecommandRing) view).setRingInfo(position, list.get(position));
    }

    @Override
    public ItemRecyclerView createView(ViewGroup parent, int viewType)
    {
        return new ItemRecyclerView(new ItemRecommandRing(mContext));
    }

    @Override
    public int getItemCount()
    {
        // A null list, as before the first setList call, gives zero rows.
        return list != null ? list.size() : 0;
    }

}
