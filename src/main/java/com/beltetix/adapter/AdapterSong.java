/*
 * Shows a recommended album in a recycler view built only from ItemRecommandAlbumSong rows.
 * setList copies the given list and keeps a separate RecommandInfo. The row count follows the
 * copied list, but setData fills only row 0, and it fills that row from the RecommandInfo rather
 * than from the list entries.
 */
package com.beltetix.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.beltetix.bean.RecommandInfo;
import com.beltetix.view.item.ItemRecommandAlbumSong;

import java.util.ArrayList;
import java.util.List;

import lib.frame.view.recyclerView.AdapterRecyclerView;
import lib.frame.view.recyclerView.ItemRecyclerView;

public class AdapterSong extends AdapterRecyclerView
{
    private List<RecommandInfo> list;
    private RecommandInfo recommandInfo;
    private Context mContext;

    /**
     * Each call makes a new ArrayList, so later changes to the caller's list do not change the row
     * count until setList runs again.
     */
    public void setList(List<RecommandInfo> list, RecommandInfo recommandInfo)
    {
        Log.i(TAG, "setList: ");
        // Clears the adapter's own copy of the old list; the caller's lists are left as they are.
        if (this.list != null)
        {
            Log.i(TAG, "setList: clear");
            this.list.clear();
        }
        this.recommandInfo = recommandInfo;
        this.list = new ArrayList<>(list);

        // Throws if list is null, after recommandInfo is already assigned.
        Log.i(TAG, "setList: list.size " + list.size());
        notifyDataSetChanged();
    }


    public AdapterSong(Context mContext)
    {
        super(mContext);
        this.mContext = mContext;
    }


    @Override
    public void setData(View view, int position)
    {

        Log.i(TAG, "setData: ");
        Log.i(TAG, "setData:position ==  " + position);
        // Rows past index 0 are created but not bound. Row 0 is bound only after setList has run,
        // since list is null until then.
        if (position == 0 && list != null)
            ((ItemRecommandAlbumSong) view).setRecommandInfo(recommandInfo);

    }

    @Override
    public ItemRecyclerView createView(ViewGroup parent, int viewType)
    {
        Log.i(TAG, "createView: viewType" + viewType);
        ItemRecyclerView view = new ItemRecyclerView(new ItemRecommandAlbumSong(mContext));
        return view;
    }


    @Override
    public int getItemViewType(int position)
    {
        Log.i(TAG, "getItemViewType: position： " + position);
        // Defers to the base class. createView ignores viewType and builds the same row kind every
        // time.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount()
    {
        Log.i(TAG, "getItemCount: ");
        // Before setList, one row is reported so that row 0 exists, though setData leaves it
        // unbound.
        return list != null ? list.size() : 1;
    }

}
