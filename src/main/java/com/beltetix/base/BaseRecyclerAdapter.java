/*
 * Base adapter that keeps its rows in an untyped list; subclasses build and bind the views and
 * take the item click listener.
 */
package com.beltetix.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.beltetix.interfaces.AdapterItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over mDatas.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    protected List mDatas = new ArrayList();

    public void addItems(List datas) {
        // Appends rather than replaces and then refreshes the whole list, so repeated loads add
        // more pages of rows.
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public abstract void setAdapterItemClickListener(AdapterItemClickListener itemClickListener);

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
