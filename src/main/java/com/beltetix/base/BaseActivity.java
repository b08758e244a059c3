/*
 * Base for the app's activities: initBase caches the App, and getHttpHelper builds one app
 * HttpHelper per activity on first use. The helper's replies go on to this activity's
 * onHttpCallBack, so subclasses handle them by overriding that method.
 */
package com.beltetix.base;

import com.beltetix.http.HttpHelper;

import lib.frame.base.BaseFrameActivity;
import lib.frame.module.http.HttpResult;

/**
 * The base of the app's pages: the App and the app's HttpHelper, whose replies reach
 * onHttpCallBack.
 */
public class BaseActivity extends BaseFrameActivity {
    protected App mApp;
    private HttpHelper mHttpHelper;

    @Override
    protected void initBase() {
        super.initBase();
        mApp = (App) getApplication();
    }

    public HttpHelper getHttpHelper() {
        // Built lazily, so an activity that never sends a request creates no helper.
        if (mHttpHelper == null) {
            mHttpHelper = new HttpHelper(this);
            mHttpHelper.setOnHttpCallBack(new HttpHelper.OnHttpCallBack() {
                @Override
                public <T> void onHttpCallBack(int resultType, int reqType, String content, Object reqObj, HttpResult<T> httpResult) {
                    BaseActivity.this.onHttpCallBack(resultType, reqType, content, reqObj, httpResult);
                }
            });
        }
        return mHttpHelper;
    }
}
