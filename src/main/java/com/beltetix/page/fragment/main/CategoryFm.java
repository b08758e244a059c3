/*
 * Shows a category screen with a search bar and a pull-to-refresh list filled from one category
 * request. initData attaches the adapter to the empty list and makes the first request through
 * loadData, and a pull from the top calls loadData again. Each reply arrives in onHttpCallBack,
 * which stops the refresh spinner; for action 1 with the category id it passes the result to
 * handleCategoryData, which swaps in the new list.
 */
package com.beltetix.page.fragment.main;

import android.view.View;
import android.widget.LinearLayout;

import com.beltetix.R;
import com.beltetix.adapter.AdapterCatgoryBlock;
import com.beltetix.base.BaseFragment;
import com.beltetix.bean.CatgoryBlockInfo;
import com.beltetix.logic.LogicMain;
import com.beltetix.page.activity.search.SearchActivity;

import java.util.ArrayList;
import java.util.List;

import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.utils.UIHelper;
import lib.frame.view.recyclerView.RecyclerView;
import lib.frame.view.swipeRefresh.SwipyRefreshLayout;
import lib.frame.view.swipeRefresh.SwipyRefreshLayoutDirection;

/**
 * 分类Fragment
 */
public class CategoryFm extends BaseFragment {
    @BindView(id = R.id.fm_catgory_search_bar, click = true)
    private LinearLayout vSearchBar;
    @BindView(id = R.id.fm_catgory_body)
    private SwipyRefreshLayout vBody;
    @BindView(id = R.id.fm_catgory_list)
    private RecyclerView vList;
    // >>>>>>>>>>>>>>>>数据
    private final int ID_CATEGROY = 1;
    /**
     * Starts empty so the adapter has a list before the first reply; handleCategoryData replaces
     * this reference instead of appending to it.
     */
    private List<CatgoryBlockInfo> mList = new ArrayList<>();
    private AdapterCatgoryBlock mAdapter;

    // <<<<<<<<<<<<<<<<数据

    @Override
    protected void setRootView() {
        super.setRootView();
        // Set after super.setRootView() so this layout id is the value left in rootViewId.
        rootViewId = R.layout.fm_catgory;
    }

    @Override
    protected void initView() {
        super.initView();
        // ............状态栏高度
        vSearchBar.setPadding(0, UIHelper.statusBarH, 0, 0);
    }

    @Override
    protected void initListener() {
        super.initListener();
        vBody.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Only a pull from the top reloads; other directions do nothing, so this list has
                // no paging.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    loadData();
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // ......................在线列表
        mAdapter = new AdapterCatgoryBlock(mContext);
        vList.setAdapter(mAdapter);
        mAdapter.setList(mList);
        loadData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == vSearchBar) {
            goToActivity(SearchActivity.class);
        }
    }

    /**
     * 加载分类数据
     */
    private void loadData() {
        // The request is tagged with ID_CATEGROY so onHttpCallBack can route its reply, which
        // comes back through the helper from getHttpHelper().
        LogicMain.getInstance(mContext).getMainCategory(ID_CATEGROY, getHttpHelper());
    }

    // 处理分类数据
    private void handleCategoryData(HttpResult httpResult) {
        // The results are cast to a list of CatgoryBlockInfo, and that whole list replaces the
        // previous one in both the field and the adapter.
        mList = (List<CatgoryBlockInfo>) httpResult.getResults();
        mAdapter.setList(mList);
    }

    @Override
    public void onHttpCallBack(int action, int actionId, String tag, Object obj, HttpResult result) {
        super.onHttpCallBack(action, actionId, tag, obj, result);
        // The spinner is stopped on every callback, whatever the action, before the action is
        // checked.
        if (vBody.isRefreshing()) {
            vBody.setRefreshing(false);
        }
        switch (action) {
            // Only action 1 is handled; any other action only stops the spinner.
            case 1:
                switch (actionId) {
                    case ID_CATEGROY:
                        handleCategoryData(result);
                        break;
                }
                break;
        }
    }
}
