/*
 * Personal center screen showing login state, avatar and phone, member status, and the stored
 * calling, notice and alarm ring names, with entries for collections, cache cleaning, about and
 * member tips. updateUi is the central refresh: it fires the remote member query, reads the stored
 * level and user name from shared preferences, and redraws the header and ring rows. It is called
 * from initView, a pull from the top, event 1000 and the updateUser broadcast. queryVip writes its
 * answer to UserManager and preferences asynchronously, so the updateUi call that started it still
 * shows the earlier status.
 */
package com.beltetix.page.fragment.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.loopj.android.http.TextHttpResponseHandler;
import com.beltetix.R;
import com.beltetix.base.BaseFragment;
import com.beltetix.bean.RingInfo;
import com.beltetix.db.dao.RingInfoDAO;
import com.beltetix.entity.LoginModel;
import com.beltetix.json.ServerResult;
import com.beltetix.model.OrderUrlModel;
import com.beltetix.music.LogicMusicPlayer;
import com.beltetix.page.activity.login.LoginActivity;
import com.beltetix.page.activity.search.SearchActivity;
import com.beltetix.page.activity.setting.AboutActivity;
import com.beltetix.page.activity.setting.EditActivity;
import com.beltetix.page.activity.setting.MyRingCollectionActivity;
import com.beltetix.tools.HttpUtil;
import com.beltetix.tools.UserManager;
import com.beltetix.tools.ValueUtil;
import com.beltetix.view.item.ItemRingSetting;
import com.beltetix.view.widget.WgActionBar;
import com.beltetix.view.widget.WgSetting;

import lib.frame.base.BaseFrameActivity;
import lib.frame.base.IdConfigBase;
import lib.frame.logic.LogicImgShow;
import lib.frame.module.ui.BindView;
import lib.frame.utils.FileUtils;
import lib.frame.utils.UIHelper;
import lib.frame.view.dlg.DlgSys;
import lib.frame.view.swipeRefresh.SwipyRefreshLayout;
import lib.frame.view.swipeRefresh.SwipyRefreshLayoutDirection;

import org.apache.http.Header;

/**
 * 个人中心Fragment
 */
public class PersonalFm extends BaseFragment {
    @BindView(id = R.id.fm_personal_actionbar)
    private WgActionBar vActionBar;
    @BindView(id = R.id.fm_personal_body)
    private SwipyRefreshLayout vBody;


    // 设置
    @BindView(id = R.id.fm_personal_face, click = true)
    private WgSetting vFace;
    @BindView(id = R.id.fm_personal_calling_ring, click = true)
    private ItemRingSetting vCallingRing;
    @BindView(id = R.id.fm_personal_alarm_ring, click = true)
    private ItemRingSetting vAlarmRing;
    @BindView(id = R.id.fm_personal_msg_ring, click = true)
    private ItemRingSetting vMsgRing;
    @BindView(id = R.id.fm_personal_phone_ring, click = true)
    private ItemRingSetting vPhoneRing;
    @BindView(id = R.id.fm_personal_collected_ring, click = true)
    private WgSetting vCollectedRing;
    @BindView(id = R.id.fm_personal_clean, click = true)
    private WgSetting vClean;
    @BindView(id = R.id.fm_personal_openFreeFlow, click = true)
    private WgSetting openFreeFlow;
    @BindView(id = R.id.fm_personal_about_us, click = true)
    private WgSetting vAboutUs;

    @BindView(id = R.id.tv_vip_tip, click = true)
    private TextView tv_vip_tip;

    // >>>>>>>>>>>>>>>>>>>>>>数据
    private RingInfo callingRing;
    /**
     * Loaded from RingInfoDAO by type on each logged-in updateUi; null when no ring of that type
     * is stored.
     */
    private RingInfo noticeRing;
    private RingInfo alarmRing;

    private LoginModel loginModel;

    // <<<<<<<<<<<<<<<<<<<<<

    private int userLevel = 0;
    /**
     * Filled only by updateUi from preferences; initData registers the broadcast receiver only
     * when this is non-empty, so registration depends on updateUi having already run and found a
     * stored user name.
     */
    private String userPhone = "";
    /**
     * Non-null only while registered, which lets onDestroyView unregister it exactly once.
     */
    private updateUserReceiver userReceiver;

    /**
     * Redraws the screen on each "updateUser" broadcast while registered.
     */
    public class updateUserReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "onReceive: PersonalFm: 接收广播来更新用户信息 ");
            updateUi();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        if (!TextUtils.isEmpty(userPhone)){
            Log.i(TAG, "initData: 注册广播接收者");
            userReceiver = new updateUserReceiver();
            IntentFilter intentFilter = new IntentFilter("updateUser");
            // Registered on the activity, so it has to be unregistered from the activity as well,
            // which onDestroyView does.
            getActivity().registerReceiver(userReceiver, intentFilter);
        }
    }

    @Override
    public void onDestroyView() {
        if (userReceiver != null) {
            getActivity().unregisterReceiver(userReceiver);
            // Cleared after unregistering so a later onDestroyView does not unregister it again.
            userReceiver = null;
        }
        super.onDestroyView();
    }

    private void updateUi() {
        // Starts an async request whose answer lands in preferences later; the reads below still
        // see the previously stored level.
        queryVip();
        SharedPreferences userSP = getActivity().getSharedPreferences("com.sairui.ring.user", Context.MODE_PRIVATE);
        // userLevel is what the member tips dialog later receives as vipType.
        userLevel = userSP.getInt("user_level", 0);
        userPhone = userSP.getString("user_name", "");
        Log.i(TAG, "initData: userLevel:" + userLevel + "电话号码是:" + UserManager.getPhone()+UserManager.isRingVip());
        // The member label follows UserManager's state, not the userLevel value read just above.
        if (UserManager.isLogin() && UserManager.isRingVip()) {
            Log.i(TAG, ": 迷笛会员" + userLevel);
            tv_vip_tip.setBackgroundColor(0xffff0000);
            tv_vip_tip.setText("迷笛会员");
        } else {
            tv_vip_tip.setBackgroundColor(Color.GRAY);
            tv_vip_tip.setText("未开通会员");
        }
        if (UserManager.isLogin()) {
            // Falls back to the default head image when the avatar URL is empty.
            if (!TextUtils.isEmpty(mApp.getUserInfo().getAvatar_url())) {
                LogicImgShow.getInstance(mContext).showRoundImage(
                        mApp.getUserInfo().getAvatar_url(),
                        vFace.getImgLeftView());
            } else {
                vFace.getImgLeftView().setImageResource(R.mipmap.me_head);
            }
            if (!TextUtils.isEmpty(UserManager.getPhone())) {
                vFace.setTitle(UserManager.getPhone());
            } else {
                vFace.setTitle("迷笛用户");
            }

            // Each ring type is looked up separately; a missing one leaves that row's previous
            // detail text unchanged.
            callingRing = RingInfoDAO.getInstance(mContext).getRingByType(RingInfo.TYPE_CALLING_RING);
            noticeRing = RingInfoDAO.getInstance(mContext).getRingByType(RingInfo.TYPE_NOTICE_RING);
            alarmRing = RingInfoDAO.getInstance(mContext).getRingByType(RingInfo.TYPE_ALARM_RING);

            if (callingRing != null) {
                vCallingRing.getvDetail().setText(callingRing.getName());
            }
            if (noticeRing != null) {
                vMsgRing.getvDetail().setText(noticeRing.getName());
            }
            if (alarmRing != null) {
                vAlarmRing.getvDetail().setText(alarmRing.getName());
            }
        } else {
            // The logged-out branch resets only the header; the ring detail texts keep whatever
            // they showed before.
            vFace.getImgLeftView().setImageResource(R.mipmap.me_head);
            vFace.setTitle("未登录");
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        vBody.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    updateUi();
                    // Apart from the queryVip request, updateUi runs straight through, so the
                    // spinner is stopped right away instead of in a network callback.
                    vBody.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void handleEvent(int action, Object[] args) {
        super.handleEvent(action, args);
        switch (action) {
            // 1000 is the only action handled here, and it triggers a full redraw.
            case 1000:
                updateUi();
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        //...加高状态栏高度
        UIHelper.setView(vActionBar, UIHelper.scrW, mContext.getResources().getDimensionPixelSize(R.dimen.action_bar_h) + UIHelper.statusBarH);
        vActionBar.setPadding(0, UIHelper.statusBarH, 0, 0);
        vActionBar.setTitle("我的");
        // .......face size
        mContext = (BaseFrameActivity) getContext();
        vFace.setImgLeftSize(mContext.getResources().getDimensionPixelSize(R.dimen.new_150px));
        vCallingRing.getvTitle().setText("来电铃声");
        vAlarmRing.getvTitle().setText("闹钟铃声");
        vMsgRing.getvTitle().setText("短信铃声");
        vCallingRing.getvIcon().setImageResource(R.mipmap.me_phone_ring);
        vAlarmRing.getvIcon().setImageResource(R.mipmap.me_alarm_ring);
        vMsgRing.getvIcon().setImageResource(R.mipmap.me_messages_ring);
        // The first draw of user and ring data comes after the row titles and icons are set.
        updateUi();
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        rootViewId = R.layout.fm_personal;
    }


    /**
     * 请求接口，查询用户是否为vip
     */
    private void queryVip() {
        String phone = UserManager.getPhone();
        // With no phone, no request is made and the stored level stays as it was.
        if (ValueUtil.StringEmpty(phone)) {
            Log.i(TAG, "queryVip: 手机号为空");
        } else {
            String host = "http://api.billing.example:8209/requestApi/v143/authzy/month";
            String cpid = "YOUR_CPID";
            String method = "queryOrder";
            String params = "?method=" + method + "&cpid=" + cpid + "&phone=" + phone;
            String url = host + params;
            HttpUtil.get(getActivity(), url, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int i, Header[] headers, String s) {
                    System.out.println("queryVip 请求数据成功 " + s);
                    // An empty body returns early, leaving both UserManager and the stored level
                    // unchanged.
                    if (s == null || TextUtils.isEmpty(s)){
                        return;
                    }
                    OrderUrlModel result = JSON.parseObject(s, OrderUrlModel.class);
                    String status = result.getStatus();
                    // 保存用户类型
                    SharedPreferences userSP = getActivity().getSharedPreferences("com.sairui.ring.user", Context.MODE_PRIVATE);
                    SharedPreferences.Editor userEditor = userSP.edit();
                    // A success status sets level 1 and anything else sets 0; UserManager and
                    // preferences always get the same value.
                    if (ServerResult.isRequestSuccess(status)) {
                        UserManager.getInstance().setVip(1);
                        userEditor.putInt("user_level", 1);
                    } else {
                        UserManager.getInstance().setVip(0);
                        userEditor.putInt("user_level", 0);
                    }
                    // commit() writes synchronously, so the level is stored before the callback
                    // returns.
                    userEditor.commit();
                }

                @Override
                public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                    // On failure nothing is changed, so the earlier member state remains.
                    Log.i(TAG, "onFailure: 请求失败");
                }
            });
        }
    }

    /**
     * 清空文件
     */
    private void doClean() {
        // The progress bar shown here is hidden in onPostExecute once deletion finishes.
        mApp.getCurActivity().showProcessBar();
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // Order: delete app files, clear Glide's disk cache, then recreate the base
                // directories; clearDiskCache has to run off the main thread, which this
                // background task provides.
                FileUtils.delAllFile(IdConfigBase.APP_FILE); // 清除所有文件数据
                // 清除glide缓存
                Glide.get(mContext).clearDiskCache();
                // 重新创建目录
                mApp.initBaseFile();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                mApp.getCurActivity().dismissProcessBar();
                UIHelper.ToastMessage(mContext, "清除缓存成功");
            }
        }.execute();
    }

    /**
     * 清除缓存
     */
    private void handleClearCache() {
        DlgSys.show(mContext, "清除缓存", "确定清除缓存的铃声和图片数据？", "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Playback is reset first, then the dialog closes and cleaning starts.
                        LogicMusicPlayer.getInstance(mContext).getNlMediaPlayer().reset();
                        dialogInterface.dismiss();
                        doClean();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == vClean) { // 清除缓存
            handleClearCache();
        } else if (v == vFace) { // 个人信息
            // Logged-in users open the edit screen; everyone else is sent to login.
            goToActivity(UserManager.isLogin() ? EditActivity.class : LoginActivity.class);
        } else if (v == vCallingRing) { // 来电
            // All three ring rows open the search screen.
            goToActivity(SearchActivity.class);
        } else if (v == vAlarmRing) { // 闹钟
            goToActivity(SearchActivity.class);
        } else if (v == vMsgRing) { // 短信
            goToActivity(SearchActivity.class);
        } else if (v == vCollectedRing) { // 收藏
            goToActivity(MyRingCollectionActivity.class);
        }else if (v == vAboutUs) {
            goToActivity(AboutActivity.class);
        }else if (v==tv_vip_tip){
            // Logged-in users get the tips dialog with userLevel passed as vipType; everyone else
            // is sent to login.
            if (UserManager.isLogin()){
                Bundle mBundle = new Bundle();
                mBundle.putInt("vipType",userLevel);
                VipTipsDialogFragment vipTipsDialogFragment = new VipTipsDialogFragment();
                vipTipsDialogFragment.setArguments(mBundle);
                vipTipsDialogFragment.show(mContext.getFragmentManager(), VipTipsDialogFragment.class.getName());
            }else {
                getContext().startActivity(new Intent(getContext(), LoginActivity.class));
            }
        }
    }

}
