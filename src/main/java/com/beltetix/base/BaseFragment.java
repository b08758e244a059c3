/*
 * Gives each main-screen tab a fixed setup order and tracks whether it is both resumed and the tab
 * the bar shows. onCreateView runs the subclass hooks in order and registers on EventBus. onResume
 * and doResume both lead to showPage, which runs onPageInit once per created view and
 * onPageChanged on every show. Events reach the subclass through handleEvent, and HTTP replies
 * through onHttpCallBack.
 */
package com.beltetix.base;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetix.http.HttpHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import lib.frame.base.BaseFrameActivity;
import lib.frame.bean.EventBase;
import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.AnnotateUtil;

/**
 * The base of the main screen's tabs: setRootView, the layout of rootViewId, the @BindView
 * fields, initView, initData, initListener; onPageInit on the first show, onPageChanged on every
 * show. doPause and doResume mark the tab hidden or shown.
 */
public class BaseFragment extends Fragment implements View.OnClickListener {
    protected String TAG = getClass().getSimpleName();
    protected BaseFrameActivity mContext;
    protected App mApp;
    protected int rootViewId;
    protected View rootView;

    private boolean isPageInit;
    private boolean isShow = true;
    private HttpHelper mHttpHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = (BaseFrameActivity) getActivity();
        mApp = (App) mContext.getApplication();
        // Reset for each new view, so onPageInit runs again after the view is recreated.
        isPageInit = false;
        setRootView();
        // If rootViewId is left at 0, no layout is inflated and rootView stays null.
        if (rootViewId != 0) {
            rootView = inflater.inflate(rootViewId, container, false);
        }
        AnnotateUtil.bind(this, rootView);
        initView();
        initData();
        initListener();
        // EventBus rejects a second register of the same subscriber, so the check comes first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden tab is not shown on resume; doResume shows it later.
        if (isShow) {
            showPage();
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void showPage() {
        if (!isPageInit) {
            isPageInit = true;
            onPageInit();
        }
        onPageChanged();
    }

    /**
     * The tab bar hid this page.
     */
    public void doPause() {
        // Only sets the flag; no page callback runs when the tab is hidden.
        isShow = false;
    }

    /**
     * The tab bar shows this page.
     */
    public void doResume() {
        if (!isShow) {
            isShow = true;
            // If the fragment is not resumed yet, the next onResume shows the page instead.
            if (isResumed()) {
                showPage();
            }
        }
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

    protected void onPageChanged() {
    }

    public void handleEvent(int code, Object[] objs) {
    }

    /**
     * Codes under 10000 reach every live page, the others only the shown tab of the page in front.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBase event) {
        // For example, code 42 reaches this page even while it is hidden, but code 10042 only
        // while isShow is set and the fragment is resumed.
        if (event.getCode() < 10000 || (isShow && isResumed())) {
            handleEvent(event.getCode(), event.getObjs());
        }
    }

    public void onHttpCallBack(int resultType, int reqId, String content, Object reqObj, HttpResult httpResult) {
    }

    public HttpHelper getHttpHelper() {
        if (mHttpHelper == null) {
            // Uses the host activity as its context, and mContext is set in onCreateView, so this
            // must not be called before the view exists.
            mHttpHelper = new HttpHelper(mContext);
            mHttpHelper.setOnHttpCallBack(new HttpHelper.OnHttpCallBack() {
                @Override
                public <T> void onHttpCallBack(int resultType, int reqType, String content, Object reqObj, HttpResult<T> httpResult) {
                    BaseFragment.this.onHttpCallBack(resultType, reqType, content, reqObj, httpResult);
                }
            });
        }
        return mHttpHelper;
    }

    @Override
    public void onClick(View v) {
    }

    public void goToActivity(Class<?> cls) {
        mContext.goToActivity(cls);
    }
}
