/*
 * Shows the video page: a two-column staggered grid of video categories under an action bar, plus
 * an image that opens a description page. onPageInit fetches the tab list through HttpRequest,
 * keeps only tabs whose name is in nameArr, and passes them to the adapter. Tapping a category
 * opens the detail page with its tab id when the user is logged in, and the login page otherwise.
 * A video member also gets a right-hand bar button that opens the unsubscribe dialog with the
 * phone number.
 */
package com.beltetix.page.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.beltetix.R;
import com.beltetix.adapter.AdapterVideo;
import com.beltetix.base.BaseFragment;
import com.beltetix.http.HttpRequest;
import com.beltetix.interfaces.AdapterItemClickListener;
import com.beltetix.interfaces.OnHttpResponseListener;
import com.beltetix.model.BaseList;
import com.beltetix.model.VideoTopTabInfo;
import com.beltetix.page.activity.VideoDetailActivity;
import com.beltetix.page.activity.VrbtDescWebActivity;
import com.beltetix.page.activity.login.LoginActivity;
import com.beltetix.page.dialog.UnSubVipDialog;
import com.beltetix.tools.UserManager;
import com.beltetix.tools.ValueUtil;
import com.beltetix.view.SpaceItemDecoration;
import com.beltetix.view.widget.WgActionBar;

import java.util.ArrayList;
import java.util.List;

import lib.frame.module.ui.BindView;
import lib.frame.utils.UIHelper;
import lib.frame.view.recyclerView.RecyclerView;
import lib.frame.view.swipeRefresh.SwipyRefreshLayout;
import lib.frame.view.widget.WgActionBarBase;

/*
 * 视频界面
 * */
public class VideoFm extends BaseFragment {

    /**
     * Only used here to switch its spinner off in initData; no refresh listener is set on it.
     */
    @BindView(id = R.id.fm_recommand_body)
    private SwipyRefreshLayout fm_recommand_body;
    @BindView(id = R.id.fm_song_list)
    private RecyclerView rvBaseRecycler;

    @BindView(id = R.id.fm_personal_actionbar)
    private WgActionBar vActionBar;

    @BindView(id = R.id.ivActivityDesc)
    private ImageView ivActivityDesc;

    private AdapterVideo mAdapter;

    @Override
    protected void onPageChanged() {
        super.onPageChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The only load step is fetching the tab list.
     */
    private void loadData() {
        getVideoData();
    }

    @Override
    protected void initData() {
        super.initData();
        mAdapter = new AdapterVideo(mContext);
        // typeId goes to the detail page under the key mTabId; a logged-out user is sent to login,
        // and the tapped id is not passed on.
        mAdapter.setAdapterItemClickListener(new AdapterItemClickListener() {
            @Override
            public void onItemClick(String typeId) {
                Intent intent;
                if (UserManager.isLogin()) {
                    intent = new Intent(mContext, VideoDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("mTabId", typeId);
                    intent.putExtras(bundle);
                } else {
                    intent = new Intent(mContext, LoginActivity.class);
                }
                mContext.startActivity(intent);
            }
        });
        // Two vertical columns, spaced by SpaceItemDecoration with the value 3.
        if (rvBaseRecycler != null) {
            rvBaseRecycler.addItemDecoration(new SpaceItemDecoration(mContext, 3));
            rvBaseRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        }
        fm_recommand_body.setRefreshing(false);
        rvBaseRecycler.setAdapter(mAdapter);
    }

    @Override
    protected void onPageInit() {
        super.onPageInit();
        loadData();
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        rootViewId = R.layout.fm_song;
    }

    @Override
    protected void initView() {
        super.initView();
        // Same sizing as the song page: action-bar height plus status bar, with the status-bar
        // height as top padding.
        UIHelper.setView(vActionBar, UIHelper.scrW, mContext.getResources().getDimensionPixelSize(R.dimen.action_bar_h) + UIHelper.statusBarH);
        vActionBar.setPadding(0, UIHelper.statusBarH, 0, 0);
        vActionBar.setTitle("视频");
        // The membership check runs once while the view is built, so the right button and its
        // listener appear only if the user was already a video member then.
        if(UserManager.isVideoVip()){
            vActionBar.setBarRight(R.drawable.icon_video_vip,"");
            vActionBar.setOnWgActionBarBaseListener(new WgActionBarBase.OnWgActionBarBaseListener() {
                @Override
                public void onActionBarClick(int action) {
                    // 3 为右侧按钮
                    if(action == 3){
                        // The dialog shows the current phone number and a fixed status line.
                        UnSubVipDialog.showUnsub(mContext,"手机号码：" + UserManager.getPhone(),"开通状态：已开通");
                    }
                }
            });
        }
        ivActivityDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), VrbtDescWebActivity.class));
            }
        });
    }

    /**
     * Allowed tab names; each server tab name is compared with them ignoring case. The grid order
     * follows the server list, not this array.
     */
    private String[] nameArr = {"明星爱豆", "影视片花","逗趣搞笑","音乐现场","酷炫舞蹈","游戏动漫","机主很忙","情感段子","情感段子","可爱萌宠","唯美风景"};

    private List<VideoTopTabInfo> tabInfos = new ArrayList<>();

    /**
     * 判断是否加入此列表
     */
    private boolean isAddList(String mName){
        // Linear scan that stops at the first match; a null name gives false, since
        // equalsIgnoreCase returns false for null.
        boolean  result = false;
        for (String aNameArr : nameArr) {
            if (aNameArr.equalsIgnoreCase(mName)) {
                result = true;
                break;
            }
        }
        return result;
    }

    private void getVideoData() {
        HttpRequest.getVideoTabInfo(new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String resultJson) {
                BaseList<VideoTopTabInfo> baseList = new BaseList<VideoTopTabInfo>();
                baseList.fromJson(resultJson, VideoTopTabInfo.class);
                // Only code 200 with a non-empty data list is used; otherwise the grid is left
                // unchanged and no error is shown.
                if (baseList.getCode() == 200 && !ValueUtil.ListEmpty(baseList.getData())) {
                    List<VideoTopTabInfo> tabInfoList = baseList.getData();
                    if (!ValueUtil.ListEmpty(tabInfoList)) {
                        List<VideoTopTabInfo> list = new ArrayList<VideoTopTabInfo>();
                        for (VideoTopTabInfo tabInfo : tabInfoList) {
                            // Keeps server order, so from server tabs A, 音乐现场, B only 音乐现场
                            // remains.
                            if(isAddList(tabInfo.getName())){
                                list.add(tabInfo);
                            }
                        }
                        // Runs even when no tab passes the filter, handing over an empty list.
                        setList(list);
                    }
                }
            }
        });
    }

    /**
     * 设置显示数据
     */
    private void setList(List<VideoTopTabInfo> content) {
        // If no adapter exists yet, one is made and attached here, but without the item click
        // listener set in initData.
        if (mAdapter == null) {
            mAdapter = new AdapterVideo(mContext);
            rvBaseRecycler.setAdapter(mAdapter);
        }
        mAdapter.addItems(content);

    }

}
