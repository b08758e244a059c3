// Stand-in for the TuSDK camera SDK: opens a component, here by running it at once.
package org.lasque.tusdk.modules.components;

import android.app.Activity;

import org.lasque.tusdk.impl.activity.TuFragment;

public class TuSdkHelperComponent {

    private Activity mActivity;

    public TuSdkHelperComponent(Activity activity) {
        mActivity = activity;
    }

    /**
     * animated is ignored in this stub, which runs the component at once; the real helper opens it
     * as a modal activity.
     */
    public void presentModalNavigationActivity(TuFragment fragment, boolean animated) {
        fragment.present(mActivity);
    }
}
