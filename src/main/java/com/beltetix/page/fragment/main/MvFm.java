/*
 * Shows a paged, pull-to-refresh MV list. curPage is the shared page cursor: a pull from the top
 * resets it to 1, load-more raises it, and loadData always requests the current page tagged
 * ID_MV_LIST. onHttpCallBack stops the spinner and, for action 1, passes the action type from obj,
 * the shared list and the adapter to LogicBase.handleListResult. For any other action it steps
 * curPage back when the type was 200, so the same page is requested again.
 */
package com.beltetix.page.fragment.main;

import com.beltetix.R;
import com.beltetix.adapter.AdapterMv;
import com.beltetix.base.BaseFragment;
import com.beltetix.bean.MvInfo;
import com.beltetix.logic.LogicMain;
import com.beltetix.view.widget.WgActionBar;

import java.util.ArrayList;
import java.util.List;

import lib.frame.logic.LogicBase;
import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.utils.UIHelper;
import lib.frame.view.recyclerView.RecyclerView;
import lib.frame.view.swipeRefresh.SwipyRefreshLayout;
import lib.frame.view.swipeRefresh.SwipyRefreshLayoutDirection;

/**
 * MV
 */
public class MvFm extends BaseFragment {
    @BindView(id = R.id.fm_mv_actionbar)
    private WgActionBar vActionBar;
    @BindView(id = R.id.fm_mv_body)
    private SwipyRefreshLayout vBody;
    @BindView(id = R.id.fm_mv_list)
    private RecyclerView vList;
    // >>>>>>>>>>>>>>>>数据
    private final int ID_MV_LIST = 1;
    private AdapterMv mAdapter;
    private List<MvInfo> mList = new ArrayList<>();
    /**
     * A page number starting at 1; the listeners change it before calling loadData, which reads
     * it, so set-then-load is the required order.
     */
    private int curPage = 1;

    // <<<<<<<<<<<<<<<<数据

    @Override
    protected void initData() {
        super.initData();
        // ............................adapter
        mAdapter = new AdapterMv(mContext);
        vList.setAdapter(mAdapter);
        mAdapter.setList(mList);
        loadData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        vBody.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    // Reset before loading so a refresh asks for the first page again.
                    curPage = 1;
                    loadData();
                }
            }
        });
        // ......加载更多
        vList.setOnRecyclerViewListener(new RecyclerView.OnRecyclerViewListener() {
            @Override
            public void loadMore() {
                // Raised before the request; the default branch of onHttpCallBack lowers it again
                // when this load fails.
                curPage++;
                loadData();
            }
        });
    }

    /**
     * 加载数据
     */
    private void loadData() {
        LogicMain.getInstance(mContext).getMainMv(ID_MV_LIST, curPage, getHttpHelper());
    }

    @Override
    protected void initView() {
        super.initView();
        //...加高状态栏高度
        UIHelper.setView(vActionBar, UIHelper.scrW, mContext.getResources().getDimensionPixelSize(R.dimen.action_bar_h) + UIHelper.statusBarH);
        vActionBar.setPadding(0, UIHelper.statusBarH, 0, 0);
        // .............设置分隔线
        vList.setDivider(mContext.getResources().getColor(R.color.default_bg), mContext.getResources().getDimensionPixelSize(R.dimen.new_24px));
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        rootViewId = R.layout.fm_mv;
    }

    @Override
    public void onHttpCallBack(int action, int actionId, String tag, Object obj, HttpResult result) {
        super.onHttpCallBack(action, actionId, tag, obj, result);
        if (vBody.isRefreshing()) {
            vBody.setRefreshing(false);
        }
        switch (action) {
            case 1:
                switch (actionId) {
                    case ID_MV_LIST:
                        // >>>>>>>>>>>>>>处理数据
                        int actionType = (int) obj;
                        LogicBase.getInstance(mContext).handleListResult(vBody, mAdapter, actionType, mList, result);
                        break;
                }
                break;
            default:
                // 加载更多失败，下次重新加载这一页
                if (actionId == ID_MV_LIST && (int) obj == 200) {
                    curPage--;
                }
                break;
        }
    }
}
