/*
 * Search page for rings that works in two modes. If a CatgoryInfo is passed in, it lists that
 * category page by page; otherwise it loads hot keywords and searches the action-bar text as it
 * changes. Both modes send requests with ID_SEARCH_KEY, so onHttpCallBack sends either mode's
 * results through LogicBase.handleListResult into the shared mList and adapter. Typing text,
 * pulling from the top and loading more all end in doSearch. Events refresh the adapter, run a
 * keyword search or toggle a ring's collection status.
 */
package com.beltetix.page.activity.search;

import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.beltetix.R;
import com.beltetix.adapter.AdapterRing;
import com.beltetix.base.BaseActivity;
import com.beltetix.bean.CatgoryInfo;
import com.beltetix.bean.RingInfo;
import com.beltetix.bean.SearchHotKeyInfo;
import com.beltetix.db.dao.RingInfoDAO;
import com.beltetix.logic.LogicMain;
import com.beltetix.view.block.BlockSearchActionBar;
import com.beltetix.view.item.ItemHotKey;

import java.util.ArrayList;
import java.util.List;

import lib.frame.logic.LogicBase;
import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.view.recyclerView.RecyclerView;
import lib.frame.view.swipeRefresh.SwipyRefreshLayout;
import lib.frame.view.swipeRefresh.SwipyRefreshLayoutDirection;
import lib.frame.view.widget.WgFlowLayout;

public class SearchActivity extends BaseActivity {
    @BindView(id = R.id.a_search_action_bar)
    private BlockSearchActionBar vActionBar;
    @BindView(id = R.id.a_search_body)
    private SwipyRefreshLayout vBody;
    @BindView(id = R.id.a_search_list)
    private RecyclerView vList;
    @BindView(id = R.id.a_search_hot_body)
    private LinearLayout vHotBody;
    @BindView(id = R.id.a_search_hot)
    private WgFlowLayout vHotKeyList;

    /**
     * One-based page number, reset to 1 on a top refresh and incremented on load more. Only the
     * category request sends it.
     */
    private int curPage = 1;

    private List<RingInfo> mList = new ArrayList<>();

    private AdapterRing mAdapter;

    private int ringType = -1;

    private final int ID_SEARCH_HOT_KEY = 1;

    private final int ID_SEARCH_KEY = 2;

    private CatgoryInfo catgoryInfo;

    /**
     * Clicking a hot keyword copies its text into the action bar via setSearchKey.
     */
    private ItemHotKey.OnItemHotKeyListener hotKeyListener = new ItemHotKey.OnItemHotKeyListener() {
        @Override
        public void onItemClick(String txt) {
            vActionBar.setSearchKey(txt);
        }
    };

    @Override
    public void handleObject(String flag, Object... objects) {
        super.handleObject(flag, objects);
        // Only objects[0] is inspected: a CatgoryInfo selects category mode, and an Integer is
        // stored as ringType.
        if (objects != null && objects[0] instanceof CatgoryInfo) {
            catgoryInfo = (CatgoryInfo) objects[0];
        } else if (objects != null && objects[0] instanceof Integer) {
            ringType = (int) objects[0];
        }
    }

    /**
     * Toggles the ring's status: 0 becomes 1, and any other value becomes 0. The change is written
     * through RingInfoDAO here and again in the AsyncTask. The adapter is refreshed on the main
     * thread once the background write ends.
     */
    private void doCollection(Object[] valueObject) {
        RingInfo ringInfo = (RingInfo) valueObject[0];
        ringInfo.setStatus(ringInfo.getStatus() == 0 ? 1 : 0);
        RingInfoDAO.getInstance(mContext).updateRing(ringInfo);
        new AsyncTask<RingInfo, Void, Void>() {

            @Override
            protected Void doInBackground(RingInfo... params) {
                RingInfoDAO.getInstance(mContext).updateRing(params[0]);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                mAdapter.notifyDataSetChanged();
            }
        }.execute(ringInfo);

    }

    @Override
    public void handleEvent(int id, Object[] valueObject) {
        super.handleEvent(id, valueObject);
        switch (id) {
            // These four events only redraw the list from the current mList.
            case 1001:
            case 1002:
            case 1003:
            case 1004:
                mAdapter.notifyDataSetChanged();
                break;
            // Leaves category mode and runs a keyword search on the current input text.
            case 11005:
                catgoryInfo = null;
                doSearch();
                break;
            case 11006:
                doCollection(valueObject);
                break;
        }
    }

    /**
     * Adds one ItemHotKey per entry, each with 5 px margins on every side. Views are appended
     * without clearing earlier ones.
     */
    private void initHotKey(List<SearchHotKeyInfo> list) {
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = 5;
        lp.rightMargin = 5;
        lp.topMargin = 5;
        lp.bottomMargin = 5;
        for (int i = 0; i < list.size(); i++) {
            ItemHotKey view = new ItemHotKey(mContext);
            view.setOnItemHotKeyListener(hotKeyListener);
            view.setContent(list.get(i).getContent());
            vHotKeyList.addView(view, lp);
        }
    }

    @Override
    protected void initData() {
        super.initData();

        mAdapter = new AdapterRing(mContext);
        mAdapter.setList(mList);
        vList.setAdapter(mAdapter);

        // With no category, the page waits for the hot-key response; with a category, it hides the
        // hot-key panel and loads the first page at once.
        if (catgoryInfo == null) {
            LogicMain.getInstance(mContext).getSearchHotKey(ID_SEARCH_HOT_KEY, getHttpHelper());
        } else {
            vHotBody.setVisibility(View.GONE);
            doSearch();
        }

    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        rootViewId = R.layout.a_search;
    }

    private void handleHotKey(HttpResult httpResult) {
        // Unchecked cast of the parsed results; a null list leaves the hot-key panel empty.
        List<SearchHotKeyInfo> list = (List<SearchHotKeyInfo>) httpResult.getResults();
        if (list != null) {
            initHotKey(list);
        }
    }

    /**
     * Keyword mode sends the raw input text; category mode sends the category id and curPage. Both
     * use ID_SEARCH_KEY, so one callback branch handles either.
     */
    private void doSearch() {
        if (catgoryInfo == null) {
            LogicMain.getInstance(mContext).searchKey(ID_SEARCH_KEY, vActionBar.getvInput().getText().toString(), getHttpHelper());
        } else {
            LogicMain.getInstance(mContext).getCategoryDetailList(ID_SEARCH_KEY, catgoryInfo.getCid(), curPage, getHttpHelper());
        }

    }

    @Override
    protected void initListener() {
        super.initListener();
        vActionBar.getvInput().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only non-empty text drops the category. Clearing the box in category mode
                // reloads the category instead, and with no category it searches an empty string.
                if (s.length() > 0) catgoryInfo = null;
                doSearch();
            }
        });

        vBody.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Only a pull from the top is handled; it restarts at page 1.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    curPage = 1;
                    doSearch();
                }
            }
        });

        vList.setOnRecyclerViewListener(new RecyclerView.OnRecyclerViewListener() {
            @Override
            public void loadMore() {
                // The page number is raised before the request, so the first load-more asks for
                // page 2.
                curPage++;
                doSearch();
            }
        });
    }

    private void handleSearchResult(int reqType, HttpResult result) {
        // Hides the flow layout of hot keywords, not its surrounding vHotBody container.
        vHotKeyList.setVisibility(View.GONE);
        vBody.setVisibility(View.VISIBLE);
        // reqCode from the callback is passed on as the list request type that handleListResult
        // uses.
        LogicBase.getInstance(mContext).handleListResult(vBody, mAdapter, reqType, mList, result);
    }

    @Override
    public void onHttpCallBack(int resultType, int reqId, String resContent, Object reqCode, HttpResult httpResult) {
        super.onHttpCallBack(resultType, reqId, resContent, reqCode, httpResult);
        // The spinner is stopped for every callback, whether the request succeeded or not.
        if (vBody.isRefreshing()) {
            vBody.setRefreshing(false);
        }

        // 1 marks a successful request
        if (resultType == 1) {
            switch (reqId) {
                case ID_SEARCH_HOT_KEY:
                    handleHotKey(httpResult);
                    break;
                case ID_SEARCH_KEY:
                    // reqCode must be an Integer here, or the cast fails.
                    handleSearchResult((int) reqCode, httpResult);
                    break;
            }
        }
    }
}
