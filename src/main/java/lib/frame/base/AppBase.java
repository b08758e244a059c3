/*
 * Keeps track of the resumed BaseFrameActivity through lifecycle callbacks and builds the intents
 * used to open pages. getIntent puts only the tag and a map key into the intent, while the values
 * wait in a static map. BaseFrameActivity.onCreate reads them back with getTag and takeObjs, which
 * removes the entry, so each batch of values is handed over once. onCreate runs
 * IdConfigBase.initPath before anything else.
 */
package lib.frame.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;

import lib.frame.module.http.HttpHelper;

/**
 * The Application's base: knows the page in front and opens pages with values for their
 * handleObject.
 */
public class AppBase extends Application {
    public static boolean DEBUG = false;
    public static String TAG = "AppBase";

    private static final String EXTRA_TAG = "lib.frame.tag";
    private static final String EXTRA_OBJS = "lib.frame.objs";
    // values on their way to a page; they may hold views, so they do not go in the Intent
    private static HashMap<String, Object[]> mObjs = new HashMap<>();
    /**
     * Makes the map keys unique: it starts at 0 and is incremented first, so the first key for a
     * class com.x.PageA is "com.x.PageA#1".
     */
    private static int mObjsCount;

    /**
     * Set on resume and cleared only when that same page is destroyed, so after onPause it still
     * points to the paused page.
     */
    private BaseFrameActivity mCurActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        IdConfigBase.initPath(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Pages that do not extend BaseFrameActivity leave the tracked page unchanged.
                if (activity instanceof BaseFrameActivity) {
                    mCurActivity = (BaseFrameActivity) activity;
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Only the tracked page's own destruction clears it; destroying any other page
                // leaves it in place.
                if (activity == mCurActivity) {
                    mCurActivity = null;
                }
            }
        });
    }

    /**
     * The last resumed page that is not destroyed.
     */
    public BaseFrameActivity getCurActivity() {
        return mCurActivity;
    }

    public void goToActivity(Class<?> cls) {
        // The cast makes null the varargs array itself rather than a one-element array holding
        // null, so no values are stored.
        goToActivity(cls, null, (Object[]) null);
    }

    public void goToActivity(Class<?> cls, String tag, Object... objs) {
        Intent intent = getIntent(this, cls, tag, objs);
        // Starting an activity from the Application context, outside any activity, requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public HttpHelper.HeaderBuilder getDefBuilder() {
        return new HttpHelper.HeaderBuilder();
    }

    static Intent getIntent(Context context, Class<?> cls, String tag, Object... objs) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(EXTRA_TAG, tag);
        // With no values, nothing is stored and no key goes into the intent, so takeObjs later
        // returns null.
        if (objs != null && objs.length > 0) {
            String key = cls.getName() + "#" + (++mObjsCount);
            // The entry stays in the static map until takeObjs removes it.
            mObjs.put(key, objs);
            intent.putExtra(EXTRA_OBJS, key);
        }
        return intent;
    }

    static String getTag(Intent intent) {
        return intent.getStringExtra(EXTRA_TAG);
    }

    /**
     * The values sent with the intent, or null when there are none.
     */
    static Object[] takeObjs(Intent intent) {
        String key = intent.getStringExtra(EXTRA_OBJS);
        // The entry is removed, so a second call with the same intent returns null.
        return key == null ? null : mObjs.remove(key);
    }
}
