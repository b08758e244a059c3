package lib.frame.adapter;

import android.content.Context;

import java.util.List;

import lib.frame.view.recyclerView.AdapterRecyclerView;

/**
 * Adapter over a list that the caller owns: setList keeps the reference, so later changes to that
 * list show after notifyDataSetChanged.
 */
public abstract class AdapterBaseList<T> extends AdapterRecyclerView {

    protected List<T> mList;

    public AdapterBaseList(Context context) {
        super(context);
    }

    public void setList(List<T> list) {
        // Does not notify; call notifyDataSetChanged after setList.
        this.mList = list;
    }

    @Override
    public int getItemCount() {
        // No list yet counts as empty.
        return mList == null ? 0 : mList.size();
    }
}
