package lib.frame.logic;

import android.content.Context;

import java.util.List;

import lib.frame.module.http.HttpResult;
import lib.frame.view.recyclerView.AdapterRecyclerView;
import lib.frame.view.swipeRefresh.SwipyRefreshLayout;

/**
 * Shared handling of paged list replies.
 */
public class LogicBase {
    private static LogicBase logicBase;
    protected Context mContext;

    private LogicBase(Context context) {
        mContext = context.getApplicationContext();
    }

    public static LogicBase getInstance(Context context) {
        if (logicBase == null)
            logicBase = new LogicBase(context);
        return logicBase;
    }

    /**
     * reqType 100 (first page) replaces the items of list with the reply's, 200 (next page)
     * appends them; list is changed in place, the adapter told and refreshing stopped.
     */
    public void handleListResult(SwipyRefreshLayout vBody, AdapterRecyclerView adapter, int reqType, List list, HttpResult result) {
        // A null reply or null results still clears the list for reqType 100, so a failed
        // first-page load leaves it empty.
        List results = result == null ? null : (List) result.getResults();
        if (reqType == 100) {
            list.clear();
        }
        if (results != null) {
            list.addAll(results);
        }
        adapter.notifyDataSetChanged();
        // Refreshing is stopped on every call, whatever the reply.
        vBody.setRefreshing(false);
    }
}
