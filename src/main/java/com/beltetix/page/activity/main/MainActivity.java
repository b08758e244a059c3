/*
 * Home screen that hosts four tab fragments and switches between them from a bottom option bar.
 * Every tab array and the fragments array are indexed by the position the bar reports. initView
 * adds the first fragment, starts and binds CheckUpdateService, and fetches the video-membership
 * flag for a logged-in user. onPageInit asks for storage permissions and always calls
 * mApp.initBaseFile once a result comes back. Event 1005 opens the system write-settings screen,
 * and the activity detaches itself from the update service before unbinding in onDestroy.
 */
package com.beltetix.page.activity.main;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.beltetix.R;
import com.beltetix.base.BaseActivity;
import com.beltetix.base.BaseFragment;
import com.beltetix.http.HttpRequest;
import com.beltetix.interfaces.OnHttpResponseListener;
import com.beltetix.model.OrderUrlModel;
import com.beltetix.page.fragment.main.CategoryFm;
import com.beltetix.page.fragment.main.PersonalFm;
import com.beltetix.page.fragment.main.RecommandFm;
import com.beltetix.page.fragment.main.VideoFm;
import com.beltetix.service.CheckUpdateService;
import com.beltetix.tools.UserManager;
import com.beltetix.tools.ValueUtil;

import lib.frame.module.ui.BindView;
import lib.frame.view.block.BottomImgOptionBar;

public class MainActivity extends BaseActivity {
    @BindView(id = R.id.a_main_bottomoptionbar)
    private BottomImgOptionBar vBottomOptionBar;

    /**
     * These three arrays must keep the same length and order as the fragments array, because one
     * bar position selects the label, the icons and the fragment together.
     */
    private static final int[] bottomStr = new int[]{
            R.string.a_main_recommand,
            R.string.a_main_category,
            R.string.a_main_videolist,
            R.string.a_main_personal,
    };
    private static final int[] bottomResPress = new int[]{
            R.mipmap.hot_red,
            R.mipmap.catgory_red,
            R.mipmap.video_red,
            R.mipmap.me_red
    };
    private static final int[] bottomRes = new int[]{
            R.mipmap.hot,
            R.mipmap.catgory,
            R.mipmap.video,
            R.mipmap.me,
    };


    private BaseFragment[] fragments;
    /**
     * Index of the visible fragment; it starts at 0 to match fragments[0], which is added in
     * initView.
     */
    private int curIndex = 0;
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long exitTime;
    private final int REQUEST_SD_PERMISSION = 1;
    private final int REQUEST_SETTING_PERMISSION = 2;


    private CheckUpdateService updateService;

    @Override
    public void handleEvent(int what, Object[] valueObject) {
        super.handleEvent(what, valueObject);
        switch (what) {
            // Checks whether the app may modify system settings. When it may not, opens the system
            // screen for this package with request code REQUEST_SETTING_PERMISSION.
            case 1005:
                // This result is only consulted below API 23; from M on the check below uses
                // Settings.System.canWrite.
                int result = ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_SETTINGS);
                // From API 23 the special permission is read with Settings.System.canWrite.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? !Settings.System.canWrite(this)
                        : result != PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, REQUEST_SETTING_PERMISSION);
                }
                break;
        }
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        setTranslucentStatus();
        setStatusColor(this, true);
        rootViewId = R.layout.a_main;
    }

    @Override
    protected void initView() {
        super.initView();
        vBottomOptionBar.setPadding(getResources().getDimensionPixelOffset(R.dimen.new_12px));
        vBottomOptionBar.initPressed(bottomStr, bottomResPress, R.style.TEXT_THEME_22PX_100A);
        vBottomOptionBar.initNormal(bottomStr, bottomRes, R.style.TEXT_BLACK_22PX_54A);
        // Each fragment is created once here and reused on every tab switch, so its state persists
        // between visits.
        fragments = new BaseFragment[]{
                new RecommandFm(),
                new CategoryFm(),
                new VideoFm(),
                new PersonalFm(),
        };
        // Only the first tab is added up front; the others are passed to goToFm when first
        // selected.
        addFm(R.id.a_main_body, fragments[0]);

        // Started and bound in one step: starting keeps the service alive independently of the
        // binding, and binding delivers it through updateConn.
        bindServiceConnection();
        unicomQueryVip();
    }

    /**
     * Skipped when no user is logged in. A non-empty response whose status equals "000000" (any
     * case) stores video VIP "1"; any other status stores "0". An empty response leaves the stored
     * value unchanged.
     */
    private void unicomQueryVip() {
        if (UserManager.isLogin()) {
            HttpRequest.doUnicomQueryVip(new OnHttpResponseListener() {
                @Override
                public void onHttpResponse(int requestCode, String resultJson) {
                    Log.i(TAG, "unicomQueryVip onSuccess: " + resultJson);
                    if (!ValueUtil.StringEmpty(resultJson)) {
                        OrderUrlModel orderUrlModel = JSON.parseObject(resultJson, OrderUrlModel.class);
                        String videoVip = "0";
                        if (orderUrlModel.getStatus().equalsIgnoreCase("000000")) {
                            videoVip = "1";
                        }
                        UserManager.getInstance().setVideoVip(videoVip);
                    }
                }
            });
        }
    }

    @Override
    protected void onPageInit() {
        super.onPageInit();
        //检测SD权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Asks again whenever either storage permission is missing; the answer arrives in
            // onRequestPermissionsResult under REQUEST_SD_PERMISSION.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_SETTINGS}, REQUEST_SD_PERMISSION);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        vBottomOptionBar.setOnBottomOptionBarListener(new BottomImgOptionBar.OnBottomOptionBarListener() {
            @Override
            public void onPositionClick(int position) {
                setCurrentFm(position);
            }
        });
    }

    /**
     * Reselecting the current tab does nothing. Otherwise it pauses the old fragment, switches,
     * updates curIndex, then resumes the new one. The third argument of goToFm is true when moving
     * left; for example, going from tab 2 to tab 0 passes true.
     */
    private void setCurrentFm(int position) {
        if (position == curIndex) {
            return;
        } else {
            fragments[curIndex].doPause();
            goToFm(R.id.a_main_body, fragments[position], (position < curIndex));
            curIndex = position;
            fragments[curIndex].doResume();
        }
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms send the user to the home screen; a slower second press shows
        // the toast again and restarts the window. For example, presses at 0 and 1500 ms go home,
        // while 0 and 2500 ms toast twice.
        if (System.currentTimeMillis() - exitTime > 2000) {
            DisplayToast(R.string.touch_again_to_exit);
            exitTime = System.currentTimeMillis();
        } else {
            // Launching the HOME intent moves the app to the background instead of finishing this
            // activity.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_SD_PERMISSION:
                // Runs whatever the user chose, since grantResults is not checked.
                mApp.initBaseFile();
                break;
        }
    }

    private void bindServiceConnection() {
        Intent intentUpdate = new Intent(this, CheckUpdateService.class);
        startService(intentUpdate);
        bindService(intentUpdate, updateConn, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        // Clears the service's reference to this activity before unbinding, so the service is not
        // left pointing at a destroyed page.
        if (updateService != null) {
            updateService.setActivity(null);
        }
        // Unbinds unconditionally; this pairs with the bindService call made in initView.
        unbindService(updateConn);
        super.onDestroy();
    }

    /**
     * On connect, casts the binder to CheckUpdateService.MyBuild to reach the service and hands it
     * this activity. Disconnect does nothing, so updateService keeps the last reference.
     */
    private ServiceConnection updateConn = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder service) {
            updateService = ((CheckUpdateService.MyBuild) service).getService();
            updateService.setActivity(MainActivity.this);
        }

        public void onServiceDisconnected(ComponentName name) {
        }
    };
}
