/*
 * Shows the recommendation page: a pull-to-refresh list of recommended blocks, a banner carousel,
 * and a search bar that follows scrolling. Each load clears the kept banner list and starts two
 * requests at once. The recommendation request goes through LogicMain, and its answer is routed in
 * onHttpCallBack by request id. The advert request goes through HttpUtil, and both answers feed
 * bannerList. Events passed to handleEvent refresh one block, redraw the list, or toggle a ring's
 * collected status, which a background task writes to the database. The banner turns on its own
 * from onPageChanged until onPause.
 */
package com.beltetix.page.fragment.main;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.TextHttpResponseHandler;
import com.beltetix.R;
import com.beltetix.adapter.AdapterRecommand;
import com.beltetix.base.BaseFragment;
import com.beltetix.bean.BannerInfo;
import com.beltetix.bean.MainRecommandInfo;
import com.beltetix.bean.RecommandInfo;
import com.beltetix.bean.RingInfo;
import com.beltetix.db.dao.RingInfoDAO;
import com.beltetix.logic.LogicMain;
import com.beltetix.model.AdvertModel;
import com.beltetix.model.BaseAdvModel;
import com.beltetix.tools.HttpUtil;
import com.beltetix.tools.RingEntity;
import com.beltetix.view.block.BlockBanner;
import com.beltetix.view.block.BlockSearchBar;

import java.util.ArrayList;
import java.util.List;

import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.utils.UIHelper;
import lib.frame.view.recyclerView.RecyclerView;
import lib.frame.view.swipeRefresh.SwipyRefreshLayout;
import lib.frame.view.swipeRefresh.SwipyRefreshLayoutDirection;

import org.apache.http.Header;

public class RecommandFm extends BaseFragment
{
    /**
     * Pull-to-refresh container; every LogicMain callback ends its spinner, but the advert answer
     * does not.
     */
    @BindView(id = R.id.fm_recommand_body)
    private SwipyRefreshLayout vBody;
    // 搜索条
    @BindView(id = R.id.fm_recommand_search_bar)
    private BlockSearchBar vSearchBar;
    // 轮播图与公告
    private BlockBanner vBlockBanner;

    /**
     * Created in initData along with vBlockBanner; the callbacks below use both.
     */
    private AdapterRecommand mAdapter;

    @BindView(id = R.id.fm_recommand_list)
    private RecyclerView vList;

    /**
     * Result of the last successful main load; block refreshes swap song lists inside its hot
     * blocks in place.
     */
    private MainRecommandInfo mainRecommandInfo;

    /**
     * Request ids passed to LogicMain and matched again in onHttpCallBack to route each answer to
     * its handler.
     */
    private final int ID_RECOMMAND_DATA = 1;
    private final int ID_RECOMMAND_BLOCK_DATA = 2;
    private final int ID_COLLECTION = 3;

    /**
     * Set by event 11004 and read when that block's answer arrives: the block to replace and the
     * icon whose animation is cleared on success or failure.
     */
    private RecommandInfo refreshBlock;
    private ImageView vRefreshView;

    /**
     * 图片广告
     */
    private List<AdvertModel> advertModelList = null;
    /**
     * Banners merged from both answers of the current load; null means neither answer has arrived
     * since loadData.
     */
    private List<BannerInfo> bannerList = null;


    /**
     * Flips the ring's status so that 0 becomes 1 and any other value becomes 0, for example 1
     * gives 0. The object changes at once on the calling thread, and the list is redrawn only
     * after the database write. args[0] must be a RingInfo.
     */
    private void doCollection(Object[] args)
    {
        RingInfo rings = (RingInfo) args[0];
        rings.setStatus(rings.getStatus() == 0 ? 1 : 0);
        new AsyncTask<RingInfo, Void, Void>()
        {
            @Override
            protected Void doInBackground(RingInfo... params)
            {
                // Stores the already toggled ring off the main thread.
                RingInfoDAO.getInstance(mContext).updateRing(params[0]);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid)
            {
                super.onPostExecute(aVoid);
                // Runs on the main thread, where the adapter may be told to redraw.
                mAdapter.notifyDataSetChanged();
            }
        }.execute(rings);
    }

    @Override
    public void handleEvent(int eventFlag, Object[] arg)
    {
        super.handleEvent(eventFlag, arg);
        switch (eventFlag)
        {
            // These four flags only redraw the current list.
            case 1001:
            case 1002:
            case 1003:
            case 1004:
                mAdapter.notifyDataSetChanged();
                break;
            // arg[0] is the block and arg[1] its refresh icon; both are kept so the success
            // handler and the failure branch can find them when the answer returns.
            case 11004:
                refreshBlock = (RecommandInfo) arg[0];
                vRefreshView = (ImageView) arg[1];
                LogicMain.getInstance(mContext).getRecommandBlockRefresh(ID_RECOMMAND_BLOCK_DATA, refreshBlock.getIndex(), getHttpHelper());
                break;
            case 11006:
                doCollection(arg);
                break;
        }
    }

    private void initListListener()
    {
        vList.addOnScrollListener(new android.support.v7.widget.RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(android.support.v7.widget.RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                // Every scroll event passes the list's scroll distance and first visible position
                // to the search bar.
                if (vSearchBar != null)
                    vSearchBar.setScrollPosition(vList.getScollYDistance(), vList.getFirstVisiblaPosition());
            }
        });
        vBody.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction)
            {
                // Only a pull from the top reloads the page.
                if (direction == SwipyRefreshLayoutDirection.TOP)
                {
                    loadData();
                }
            }
        });
    }


    @Override
    protected void onPageChanged()
    {
        super.onPageChanged();
        // Resumes the banner's turning each time the page is shown again, since onPause stops it.
        vBlockBanner.startTurning(3000);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        vBlockBanner.stopTurning();
    }

    @Override
    protected void initListener()
    {
        super.initListener();
        initListListener();
    }

    private void loadData()
    {
        // Clearing first makes whichever answer of this load arrives first replace the old
        // banners. Without this step, every refresh would append the same banners again.
        bannerList = null;
        LogicMain.getInstance(mContext).getMainRecommand(ID_RECOMMAND_DATA, getHttpHelper());
        // 请求轮播图数据
        getAdvertise();
    }

    @Override
    protected void initData()
    {
        super.initData();
        mAdapter = new AdapterRecommand(mContext);
        vBlockBanner = new BlockBanner(mContext);
        // Sizes the banner pager to the full screen width at a 2:1 ratio, so a 1080 px wide screen
        // gives 1080 × 540.
        UIHelper.setView(vBlockBanner.getViewPager(), UIHelper.scrW, UIHelper.scrW / 2);
        // The search bar and the adapter are handed the same banner block.
        vSearchBar.setvBlockBanner(vBlockBanner);
        mAdapter.setvBlockBanner(vBlockBanner);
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
        rootViewId = R.layout.fm_recommand;
    }


    /***
     * get advertise from server
     */
    private void getAdvertise() {
        String appType = "midiZYAD";
        String url = "http://api.example:8207";

        String requestUrl = "/apps/query/queryAdvert";

        String urlParams = "?appType=" + appType;
        // Builds the request as base address, then query path, then the appType parameter.
        url +=requestUrl+urlParams;

        // This request bypasses onHttpCallBack, so its answer neither ends the refresh spinner nor
        // goes through the request-id routing.
        HttpUtil.get(getContext(),url, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                // Failures are only logged and bannerList is left alone, so the recommendation
                // answer alone fills the banner.
                Log.i(TAG, "onFailure: " + s);
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                Log.i(TAG, "onSuccess: getAdvertise" + s);
                if (!TextUtils.isEmpty(s)) {
                    BaseAdvModel baseModel = JSON.parseObject(s, BaseAdvModel.class);
                    // The body is used only if it parses, has data and its code equals the fixed
                    // code string; otherwise nothing changes.
                    if (baseModel != null && baseModel.getData() != null && baseModel.getCode().equals("000000")) {
                        advertModelList = baseModel.getData();
                        List<BannerInfo> tempBanner = new ArrayList<>();
                        // 把广告转成轮播图数据
                        for (AdvertModel model : advertModelList) {
                            // Each advert becomes one banner with its image, its link as target,
                            // and H5 type 1.
                            BannerInfo info = new BannerInfo();
                            info.setImage_url(model.getAdvertImgUrl()); // 图片
                            info.setH5_url(model.getAdvertDownUrl()); // 链接
                            info.setH5_type(1);
                            tempBanner.add(info);
                        }
                        // Same merge rule per load as in handleRecommandData: whichever of the two
                        // responses of a load arrives second appends to the kept list. Each sets
                        // the banner, so its banners show even when the other request fails.
                        if (bannerList == null) {
                            bannerList = tempBanner;
                        } else {
                            bannerList.addAll(tempBanner);
                        }
                        vBlockBanner.setBannerList(bannerList);
                    }
                }

            }
        });


    }

    @Override
    protected void initView()
    {
        super.initView();
    }

    private void handleRecommandData(HttpResult result)
    {
        // A null result leaves the previous list and banners on screen.
        if (result.getResults() != null)
        {
            mainRecommandInfo = (MainRecommandInfo) result.getResults();

            if (bannerList == null) {
                // Per load, the first response to arrive keeps its banner list; the second appends
                // to it. Each pushes the kept list to the banner. Both requests start together in
                // loadData, which clears the kept list, so either may arrive first.
                bannerList = mainRecommandInfo.getBanner();
            } else {
                bannerList.addAll(mainRecommandInfo.getBanner());
            }
            vBlockBanner.setBannerList(bannerList);
            // Only the first hot block's songs are rewritten.
            List<RingInfo> hot = mainRecommandInfo.getHot().get(0).getSongList();

            // Song i of that block takes name, id, author, play URL and description from entry i
            // of this list. For example, the third song gets the third local ring's fields. The
            // block keeps its length and order, and this list needs at least as many entries as
            // the block.
            List<RingInfo> ringList = RingEntity.getRingList(false);

            for (int i = 0; i < hot.size(); i++) {
                hot.get(i).setName(ringList.get(i).getName());
                hot.get(i).setSong_id(ringList.get(i).getSong_id());
                hot.get(i).setAuthor(ringList.get(i).getAuthor());
                hot.get(i).setPlay_url(ringList.get(i).getPlay_url());
                hot.get(i).setDescription(ringList.get(i).getDescription());
            }
            // All hot blocks go to the adapter, the rewritten first one included.
            mAdapter.setList(mainRecommandInfo.getHot());
        }

    }

    private void handleRefreshBlockData(HttpResult result)
    {
        // The icon's animation stops whatever the answer holds.
        if (vRefreshView != null)
            vRefreshView.clearAnimation();
        if (refreshBlock != null)
        {
            List<RingInfo> content = (List<RingInfo>) result.getResults();

            // Same index-by-index field copy as in handleRecommandData, but from
            // getRingList(true).
            List<RingInfo> ringList = RingEntity.getRingList(true);

            if (content != null) {
                for (int i = 0; i < content.size(); i++) {

                    content.get(i).setName(ringList.get(i).getName());
                    content.get(i).setSong_id(ringList.get(i).getSong_id());
                    content.get(i).setAuthor(ringList.get(i).getAuthor());
                    content.get(i).setPlay_url(ringList.get(i).getPlay_url());
                    content.get(i).setDescription(ringList.get(i).getDescription());
                }
            }

            // A null or empty answer shows a no-more-data toast and leaves the block as it was.
            if (content != null && content.size() > 0)
            {
                for (int i = 0; i < mainRecommandInfo.getHot().size(); i++)
                {
                    // Blocks are matched by their index field, not their list position. Only the
                    // first match is replaced, and then the whole list redraws.
                    if (refreshBlock.getIndex() == mainRecommandInfo.getHot().get(i).getIndex())
                    {
                        mainRecommandInfo.getHot().get(i).setSongList(content);
                        mAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
            else
            {
                UIHelper.ToastMessage(mContext, "没有更多的数据了");
            }
        }
    }

    private void handleCollection(HttpResult result)
    {

    }

    @Override
    public void onHttpCallBack(int resultType, int reqId, String resContent, Object reqObject, HttpResult result)
    {
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, result);
        // Runs for every request id and result type, so any answer ends the pull-to-refresh
        // spinner.
        if (vBody.isRefreshing())
            vBody.setRefreshing(false);
        // Only resultType 1 reaches the handlers; for any other value only a block refresh clears
        // its icon's animation.
        if (resultType == 1)
        {
            switch (reqId)
            {
                case ID_RECOMMAND_DATA:
                    handleRecommandData(result);
                    break;
                case ID_RECOMMAND_BLOCK_DATA:
                    handleRefreshBlockData(result);
                    break;
                case ID_COLLECTION:
                    handleCollection(result);
                    break;
            }
        }
        else
        {
            switch (reqId)
            {
                case ID_RECOMMAND_BLOCK_DATA:
                    if (vRefreshView != null) {
                        vRefreshView.clearAnimation();
                    }
                    break;
            }
        }
    }
}
