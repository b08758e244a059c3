package lib.frame.view.recyclerView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base adapter: subclasses make the row view in createView and fill it in setData.
 */
public abstract class AdapterRecyclerView extends android.support.v7.widget.RecyclerView.Adapter<ItemRecyclerView> {

    protected Context mContext;
    protected String TAG;

    public AdapterRecyclerView(Context context) {
        this.mContext = context;
        // TAG is the concrete subclass's name, for its log lines.
        this.TAG = getClass().getSimpleName();
    }

    public abstract void setData(View view, int position);

    public abstract ItemRecyclerView createView(ViewGroup parent, int viewType);

    @Override
    public ItemRecyclerView onCreateViewHolder(ViewGroup parent, int viewType) {
        // createView must return a holder, since its itemView is read straight away.
        ItemRecyclerView holder = createView(parent, viewType);
        // Rows made in code have no layout params; they take the list's width.
        if (holder.itemView.getLayoutParams() == null) {
            holder.itemView.setLayoutParams(new android.support.v7.widget.RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemRecyclerView holder, int position) {
        // Only the row view and its position reach setData; the holder itself is not passed.
        setData(holder.itemView, position);
    }
}
