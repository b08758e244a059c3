/*
 * Shows short videos of one category full screen, one item per page, with a PagerSnapHelper
 * snapping the list. initData requests the first page. Whenever scrolling settles, the snapped
 * position becomes mCurPosition, the adapter is told to play it, and a further page is requested
 * near the end. mVideoListener serves both requests: it clears mLoading, and only on a code-200
 * response with data does it advance mPage and append rows. The buttons act on the video at
 * mCurPosition, and onPause and onResume switch playback of that row off and on.
 */
package com.beltetix.page.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetix.R;
import com.beltetix.adapter.PlayVideoAdapter;
import com.beltetix.base.BaseActivity;
import com.beltetix.http.HttpRequest;
import com.beltetix.interfaces.OnHttpResponseListener;
import com.beltetix.model.BaseList;
import com.beltetix.model.ShortVideoInfo;
import com.beltetix.page.dialog.DownloadDialog;
import com.beltetix.page.dialog.MobileSetRingChoose;
import com.beltetix.page.dialog.MobileSetRingTips;
import com.beltetix.tools.ValueUtil;

import java.util.ArrayList;
import java.util.List;

import lib.frame.module.ui.BindView;

/**
 * Short videos of one category (extra "mTabId"), one per screen; the current one plays. More are
 * loaded as the user reaches the end.
 */
public class VideoDetailActivity extends BaseActivity {

    @BindView(id = R.id.a_video_detail_list)
    private RecyclerView vList;

    @BindView(id = R.id.a_video_detail_back, click = true)
    private ImageView vBack;

    @BindView(id = R.id.a_video_detail_set_ring, click = true)
    private TextView vSetRing;

    @BindView(id = R.id.a_video_detail_vrbt, click = true)
    private TextView vVrbt;

    @BindView(id = R.id.a_video_detail_download, click = true)
    private TextView vDownload;

    /**
     * Category id from the intent, sent with every page request.
     */
    private String mTabId;
    /**
     * Next page to load.
     */
    private int mPage = 1;
    /**
     * True while a page request is outstanding; loadMore sends nothing while it is set, so
     * settling twice near the end yields one request.
     */
    private boolean mLoading;
    private boolean mPaused;
    /**
     * Index of the snapped item; stays 0 until the first scroll settles, so the buttons act on the
     * first video before then.
     */
    private int mCurPosition;
    private List<ShortVideoInfo> mVideos = new ArrayList<>();
    private PlayVideoAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private PagerSnapHelper mSnapHelper;

    @Override
    protected void setRootView() {
        super.setRootView();
        rootViewId = R.layout.a_video_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        mLayoutManager = new LinearLayoutManager(this);
        vList.setLayoutManager(mLayoutManager);
        mSnapHelper = new PagerSnapHelper();
        mSnapHelper.attachToRecyclerView(vList);
        mAdapter = new PlayVideoAdapter(this, mVideos);
        vList.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        mTabId = getIntent().getStringExtra("mTabId");
        mLoading = true;
        HttpRequest.getRecommendVideo(mTabId, mPage, 0, mVideoListener);
    }

    @Override
    protected void initListener() {
        super.initListener();
        vList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // findSnapView returns the view the helper snaps to, which is the one filling
                    // the screen once the list is idle, or null when the list has no children.
                    View snapView = mSnapHelper.findSnapView(mLayoutManager);
                    if (snapView != null) {
                        mCurPosition = mLayoutManager.getPosition(snapView);
                        mAdapter.setPlayPosition(mCurPosition);
                        // Near-end check: with 10 videos, settling on position 8 or 9 (8 >= 10 -
                        // 2) asks for the next page.
                        if (mCurPosition >= mVideos.size() - 2) {
                            loadMore();
                        }
                    }
                }
            }
        });
    }

    private void loadMore() {
        if (!mLoading) {
            mLoading = true;
            HttpRequest.getMoreVideo(mTabId, mPage, mVideoListener);
        }
    }

    private OnHttpResponseListener mVideoListener = new OnHttpResponseListener() {
        @Override
        public void onHttpResponse(int requestCode, String resultJson) {
            // Cleared on every response, failed ones included, so the next settle near the end
            // retries. mPage only advances on success, so the same page is asked for again.
            mLoading = false;
            BaseList<ShortVideoInfo> baseList = new BaseList<ShortVideoInfo>();
            baseList.fromJson(resultJson, ShortVideoInfo.class);
            if (baseList.getCode() == 200 && !ValueUtil.ListEmpty(baseList.getData())) {
                mPage++;
                // Size taken before addData so the inserted range starts at the old end of the
                // list.
                int start = mVideos.size();
                mAdapter.addData(baseList.getData());
                mAdapter.notifyItemRangeInserted(start, baseList.getData().size());
            }
        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.a_video_detail_back) {
            finishPage();
            return;
        }
        // Checked after the back case so back still works while nothing has loaded, and before get
        // so an empty list is never indexed.
        if (mVideos.isEmpty()) {
            return;
        }
        ShortVideoInfo videoInfo = mVideos.get(mCurPosition);
        switch (v.getId()) {
            case R.id.a_video_detail_set_ring:
                new MobileSetRingChoose(this, true, videoInfo).show();
                break;
            case R.id.a_video_detail_vrbt:
                new MobileSetRingTips(this, videoInfo).show();
                break;
            case R.id.a_video_detail_download:
                DownloadDialog downloadDialog = new DownloadDialog(this);
                downloadDialog.show();
                downloadDialog.setUrl(videoInfo.getVideoUrl(), videoInfo.getName(), 2);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Rebinding the current row with play off pauses it.
        mPaused = true;
        mAdapter.setPlay(false);
        mAdapter.notifyItemChanged(mCurPosition);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only after an onPause has run, so the first resume after creation leaves the adapter's
        // play state alone.
        if (mPaused) {
            mPaused = false;
            mAdapter.setPlay(true);
            mAdapter.notifyItemChanged(mCurPosition);
        }
    }
}
