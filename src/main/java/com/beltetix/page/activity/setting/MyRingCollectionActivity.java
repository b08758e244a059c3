/*
 * Lists the rings the user has collected, read from the local RingInfoDAO store into an
 * AdapterRing-backed list. loadData reads all collections on a background thread and hands the
 * result to the adapter on the UI thread. Pulling from the top resets the page and reloads, and
 * load-more bumps the page and reloads. Events from elsewhere either redraw the list or toggle a
 * ring's collected status. onHttpCallBack passes ID_RING_LIST responses to
 * LogicBase.handleListResult.
 */
package com.beltetix.page.activity.setting;

import android.os.AsyncTask;

import com.beltetix.R;
import com.beltetix.adapter.AdapterRing;
import com.beltetix.base.BaseActivity;
import com.beltetix.bean.RingInfo;
import com.beltetix.db.dao.RingInfoDAO;
import com.beltetix.view.widget.WgActionBar;

import java.util.ArrayList;
import java.util.List;

import lib.frame.logic.LogicBase;
import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.view.recyclerView.RecyclerView;
import lib.frame.view.swipeRefresh.SwipyRefreshLayout;
import lib.frame.view.swipeRefresh.SwipyRefreshLayoutDirection;
import lib.frame.view.widget.WgActionBarBase;

public class MyRingCollectionActivity extends BaseActivity {

    @BindView(id = R.id.a_my_ring_collection_actionbar)
    private WgActionBar vActionBar;

    @BindView(id = R.id.a_my_ring_collection_body)
    private SwipyRefreshLayout vBody;

    @BindView(id = R.id.a_my_ring_collection_list)
    private RecyclerView vList;

    private AdapterRing mAdapter;
    private final int ID_RING_LIST = 1;
    private int curPage = 1;
    /**
     * Replaced by each loadData call with the list read from the database.
     */
    private List<RingInfo> mList = new ArrayList<RingInfo>();

    /**
     * Toggles the collected state of the ring passed as objects[0] and stores it.
     */
    private void doCollection(Object[] objects) {
        RingInfo info = (RingInfo) objects[0];
        // Status 0 becomes 1; any other value becomes 0, e.g. 1 gives 0 and 2 gives 0.
        info.setStatus(info.getStatus() == 0 ? 1 : 0);
        RingInfoDAO.getInstance(mContext).updateRing(info);
        new AsyncTask<RingInfo, Void, Void>() {

            @Override
            protected Void doInBackground(RingInfo... params) {
                RingInfoDAO.getInstance(mContext).updateRing(params[0]);
                // 收藏操作
                return null;
            }

            // Runs on the UI thread after the background write, so the list redraw shows the new
            // status.
            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                mAdapter.notifyDataSetChanged();
            }
        }.execute(info);
    }

    @Override
    public void handleEvent(int eventType, Object[] data) {
        super.handleEvent(eventType, data);
        switch (eventType) {
            // These event codes only redraw the current rows; no data is reloaded.
            case 1001:
            case 1002:
            case 1003:
            case 1004:
                mAdapter.notifyDataSetChanged();
                break;
            // The event data's first element must be a RingInfo, as doCollection casts it.
            case 11006:
                doCollection(data);
                break;

        }
    }

    @Override
    protected void initView() {
        super.initView();
        vActionBar.setBarLeft(R.mipmap.back, "");
    }

    @Override
    protected void initListener() {
        super.initListener();
        vActionBar.setOnWgActionBarBaseListener(new WgActionBarBase.OnWgActionBarBaseListener() {
            @Override
            public void onActionBarClick(int index) {
                if (index == 1) {
                    finishPage();
                }
            }
        });
        vBody.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    // Pulling from the top restarts at page 1.
                    curPage = 1;
                    loadData();
                    // Called right after loadData starts its async read, so the spinner hides
                    // before the data arrives.
                    vBody.setRefreshing(false);
                }
            }
        });
        vList.setOnRecyclerViewListener(new RecyclerView.OnRecyclerViewListener() {
            @Override
            public void loadMore() {
                // The page counter advances before the reload.
                curPage++;
                loadData();
            }
        });
    }

    private void loadData() {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                // Database read kept off the UI thread; the adapter is only touched in
                // onPostExecute.
                mList = RingInfoDAO.getInstance(mContext).getAllCollection();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                mAdapter.setList(mList);
            }
        }.execute();
    }

    @Override
    protected void initData() {
        super.initData();
        // Starting the load before the adapter exists works because onPostExecute is posted to the
        // main thread and cannot run until initData has returned and set mAdapter.
        loadData();
        mAdapter = new AdapterRing(mContext);
        vList.setAdapter(mAdapter);
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        rootViewId = R.layout.a_my_ring_colletion;
    }

    @Override
    public void onHttpCallBack(int resultType, int reqId, String resContent,
                               Object reqObject, HttpResult httpResult) {
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, httpResult);
        // Non-success results are ignored, leaving the list as it was.
        if (resultType != 1) {
            return;
        }

        switch (reqId) {
            case ID_RING_LIST:
                // 处理铃声结果
                LogicBase.getInstance(mContext).handleListResult(
                        vBody, mAdapter,
                        (Integer) reqObject, mList, httpResult);
                break;
        }
    }

}
