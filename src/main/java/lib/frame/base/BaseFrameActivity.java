/*
 * Base for pages, built on template methods. onCreate fetches the opening tag and values from
 * AppBase, calls the hooks in a fixed order, binds @BindView fields through AnnotateUtil, and
 * registers with EventBus; onDestroy unregisters, drops pending messages and hides the progress
 * dialog. EventBase events are filtered by code and by whether the page is in front, then passed
 * to handleEvent. Handler messages go to handleMsg. Helpers cover toasts, a reusable progress
 * dialog, status bar flags, and showing one fragment at a time in a container, tracked by mCurFm.
 */
package lib.frame.base;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import lib.frame.bean.EventBase;
import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.AnnotateUtil;

/**
 * The base of every page: initBase, handleObject, setRootView, the layout of rootViewId, the
 * @BindView fields, initView, initData, initListener; onPageInit after the first resume.
 */
public class BaseFrameActivity extends Activity implements View.OnClickListener {
    protected String TAG = getClass().getSimpleName();
    protected BaseFrameActivity mContext;
    protected int rootViewId;
    protected View rootView;
    /**
     * Messages are handled on the main thread by handleMsg; onDestroy clears the queue so none
     * reach a destroyed page.
     */
    protected Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            handleMsg(msg);
        }
    };

    /**
     * Makes onPageInit run only once per instance, on the first onResume.
     */
    private boolean isPageInit;
    /**
     * true between onResume and onPause; the event filter reads it.
     */
    private boolean isFront;
    /**
     * The fragment last shown by addFm or goToFm, which goToFm hides next time.
     */
    private Fragment mCurFm;
    private ProgressDialog vProcessBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        initBase();
        Intent intent = getIntent();
        // handleObject runs before setRootView, so a subclass can use the tag or values to choose
        // its layout.
        handleObject(AppBase.getTag(intent), AppBase.takeObjs(intent));
        setRootView();
        // With rootViewId still 0, no content view is set and rootView stays null, but binding
        // below still runs over the decor view.
        if (rootViewId != 0) {
            setContentView(rootViewId);
            // The first child of the content frame is the root of the inflated layout.
            rootView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        }
        // Binding has to come after setContentView so the ids exist, and before initView so the
        // @BindView fields are filled when the hooks run.
        AnnotateUtil.bind(this, getWindow().getDecorView());
        initView();
        initData();
        initListener();
        // Registration is accepted because this class has a @Subscribe method; it is undone first
        // thing in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isFront = true;
        if (!isPageInit) {
            isPageInit = true;
            onPageInit();
        }
    }

    @Override
    protected void onPause() {
        // The flag is cleared before the superclass call, so events from then on count this page
        // as in back.
        isFront = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        // A dialog still showing when its activity is destroyed leaks its window, so it is
        // dismissed here.
        dismissProcessBar();
        super.onDestroy();
    }

    protected void initBase() {
    }

    /**
     * The tag and values the page was opened with; objs is null when there are none.
     */
    public void handleObject(String tag, Object... objs) {
    }

    protected void setRootView() {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    protected void onPageInit() {
    }

    public void handleMsg(Message msg) {
    }

    public void handleEvent(int code, Object[] objs) {
    }

    /**
     * Codes under 10000 reach every live page, the others only the page in front.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBase event) {
        // For example, code 5 reaches every registered page, while code 10001 reaches only a page
        // between onResume and onPause.
        if (event.getCode() < 10000 || isFront) {
            handleEvent(event.getCode(), event.getObjs());
        }
    }

    /**
     * A request the backend refused shows the backend's message.
     */
    public void onHttpCallBack(int resultType, int reqId, String content, Object reqObj, HttpResult httpResult) {
        // Any resultType other than 1 shows the message, and only when both the result and its
        // message are non-null.
        if (resultType != 1 && httpResult != null && httpResult.getMessage() != null) {
            DisplayToast(httpResult.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
    }

    public void finishPage() {
        finish();
    }

    public void goToActivity(Class<?> cls) {
        // The cast makes the varargs array itself null, so no values are stored.
        goToActivity(cls, null, (Object[]) null);
    }

    public void goToActivity(Class<?> cls, String tag, Object... objs) {
        // No NEW_TASK flag is added because the page is started from an activity.
        startActivity(AppBase.getIntent(this, cls, tag, objs));
    }

    public void DisplayToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void DisplayToast(int resId) {
        DisplayToast(getString(resId));
    }

    public void showProcessBar() {
        // Created on first use and reused afterwards. A touch outside does not close it, though it
        // stays cancelable by back.
        if (vProcessBar == null) {
            vProcessBar = new ProgressDialog(this);
            vProcessBar.setCanceledOnTouchOutside(false);
        }
        vProcessBar.show();
    }

    public void dismissProcessBar() {
        // Does nothing if the dialog was never created or is already hidden.
        if (vProcessBar != null && vProcessBar.isShowing()) {
            vProcessBar.dismiss();
        }
    }

    public void setTranslucentStatus() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    public void setTranslucentNavigation() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    /**
     * dark: dark status bar icons (for a light background).
     */
    public void setStatusColor(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // Only the light status bar bit changes; all other visibility flags are kept.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public void setStatuBarColor(int color) {
        // Android applies setStatusBarColor only with translucent status cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, hence both calls.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(color);
    }

    /**
     * Shows fm in the container as the first fragment.
     */
    public void addFm(int containerId, Fragment fm) {
        getFragmentManager().beginTransaction().add(containerId, fm).commit();
        // commit is asynchronous, but mCurFm is set at once so the next goToFm hides this
        // fragment.
        mCurFm = fm;
    }

    /**
     * Hides the fragment shown and shows fm (added on its first time).
     */
    public void goToFm(int containerId, Fragment fm, boolean backwards) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // Backwards navigation gets the close transition; forward gets the open transition.
        ft.setTransition(backwards ? FragmentTransaction.TRANSIT_FRAGMENT_CLOSE : FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // If fm is already the current fragment, it is only shown, not hidden first.
        if (mCurFm != null && mCurFm != fm) {
            ft.hide(mCurFm);
        }
        // isAdded reflects only executed transactions, so this check depends on the
        // executePendingTransactions after commit.
        if (fm.isAdded()) {
            ft.show(fm);
        } else {
            ft.add(containerId, fm);
        }
        ft.commit();
        // Running the commit now makes the next call see fm as added; without it, two quick calls
        // with the same new fragment would try to add it twice, and FragmentManager throws on
        // that.
        getFragmentManager().executePendingTransactions();
        mCurFm = fm;
    }
}
