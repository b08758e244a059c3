package lib.frame.view.recyclerView;

import android.view.View;

/**
 * Holder of one list row; the row view itself does the work.
 */
public class ItemRecyclerView extends android.support.v7.widget.RecyclerView.ViewHolder {

    /**
     * Adds nothing to ViewHolder; the row view stays in itemView.
     */
    public ItemRecyclerView(View itemView) {
        super(itemView);
    }
}
