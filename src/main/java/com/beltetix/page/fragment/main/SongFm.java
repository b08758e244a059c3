/*
 * Shows a song-list page with an action bar and a pull-to-refresh list, fed by the same main
 * recommendation request that LogicMain serves. onPageInit and a pull from the top both call
 * loadData. The answer returns through onHttpCallBack with request id 1 and is handled in
 * handleRecommandData. That handler merges the category lists of the third and fourth hot blocks
 * and gives the adapter the fourth block along with the merged third.
 */
package com.beltetix.page.fragment.main;

import android.util.Log;

import com.beltetix.R;
import com.beltetix.adapter.AdapterSong;
import com.beltetix.base.BaseFragment;
import com.beltetix.bean.MainRecommandInfo;
import com.beltetix.bean.RecommandInfo;
import com.beltetix.logic.LogicMain;
import com.beltetix.view.widget.WgActionBar;

import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.utils.UIHelper;
import lib.frame.view.recyclerView.RecyclerView;
import lib.frame.view.swipeRefresh.SwipyRefreshLayout;
import lib.frame.view.swipeRefresh.SwipyRefreshLayoutDirection;

public class SongFm extends BaseFragment
{
    @BindView(id = R.id.fm_recommand_body)
    private SwipyRefreshLayout vBody;

    @BindView(id = R.id.fm_song_list)
    private RecyclerView vList;

    @BindView(id = R.id.fm_personal_actionbar)
    private WgActionBar vActionBar;

    private AdapterSong mAdapter;



    private MainRecommandInfo mainRecommandInfo;

    /**
     * ID_RECOMMAND_DATA tags the one request this page makes and is matched again in
     * onHttpCallBack.
     */
    private final int ID_RECOMMAND_DATA = 1;
    private final int ID_RECOMMAND_BLOCK_DATA = 2;
    private final int ID_COLLECTION = 3;


    @Override
    public void handleEvent(int eventFlag, Object[] arg)
    {
        super.handleEvent(eventFlag, arg);
        switch (eventFlag)
        {
            // Only these four flags are acted on here, by redrawing the list.
            case 1001:
            case 1002:
            case 1003:
            case 1004:
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void initListListener()
    {
        vBody.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction)
            {
                if (direction == SwipyRefreshLayoutDirection.TOP)
                {
                    // A top pull repeats the initial load; the spinner stops in onHttpCallBack.
                    loadData();
                }
            }
        });
    }


    @Override
    protected void onPageChanged()
    {
        super.onPageChanged();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    protected void initListener()
    {
        super.initListener();
        initListListener();
    }

    private void loadData()
    {
        LogicMain.getInstance(mContext).getMainRecommand(ID_RECOMMAND_DATA, getHttpHelper());
    }

    @Override
    protected void initData()
    {
        super.initData();
        mAdapter = new AdapterSong(mContext);
        vList.setAdapter(mAdapter);
    }

    @Override
    protected void onPageInit()
    {
        super.onPageInit();
        loadData();
    }

    @Override
    protected void setRootView()
    {
        super.setRootView();
        rootViewId = R.layout.fm_song;
    }

    @Override
    protected void initView()
    {
        super.initView();
        // The bar's height is the action-bar dimension plus the status bar, and the top padding
        // equal to the status bar keeps its content below it. For example, 48 px plus 24 px gives
        // a 72 px bar with 24 px padding.
        UIHelper.setView(vActionBar,UIHelper.scrW,mContext.getResources().getDimensionPixelSize(R.dimen.action_bar_h)+UIHelper.statusBarH);
        vActionBar.setPadding(0,UIHelper.statusBarH,0,0);
        Log.i(TAG, "initView: 设置");
        vActionBar.setTitle("歌单");
    }

    private void handleRecommandData(HttpResult result)
    {
        if (result.getResults() != null)
        {
            mainRecommandInfo = (MainRecommandInfo) result.getResults();
            Log.i(TAG, "handleRecommandData: 设置list"+mainRecommandInfo.getHot().size());

            // Reads hot blocks at index 2 and 3, so the answer needs at least four hot blocks.
            RecommandInfo CategoryList1 = mainRecommandInfo.getHot().get(2);
            RecommandInfo CategoryList2 = mainRecommandInfo.getHot().get(3);
            Log.i(TAG, "handleRecommandData:   CategoryList2 "+CategoryList2.getCategoryList().size());


            // Every category of the fourth block is appended to the third block's own list, so the
            // third block grows in place. For example, 5 and 4 categories give 9.
            for (int i = 0; i <  CategoryList2.getCategoryList().size(); i++) {

                CategoryList1.getCategoryList().add( CategoryList2.getCategoryList().get(i));

            }
            Log.i(TAG, "handleRecommandData:  CategoryList1 "+CategoryList1.getCategoryList().size());


            // subList(3, 4) is a one-item view holding only the fourth block, and the merged third
            // block goes with it as the second argument.
            mAdapter.setList(mainRecommandInfo.getHot().subList(3, 4), CategoryList1);
        }
    }

    @Override
    public void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult result)
    {
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, result);
        // Any answer ends the refresh spinner, whether or not it succeeded.
        if (vBody.isRefreshing())
            vBody.setRefreshing(false);
        // Only resultType 1 with the main request id updates the list; any other answer keeps what
        // is shown.
        if (resultType == 1)
        {
            switch (reqId)
            {
                case ID_RECOMMAND_DATA:
                    handleRecommandData(result);
                    break;
            }
        }
    }
}
