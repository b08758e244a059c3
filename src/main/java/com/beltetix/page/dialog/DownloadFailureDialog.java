/*
 * Shows a download-failure notice that closes itself about 1.5 seconds after it first appears;
 * onCreate inflates the layout and init schedules the dismissal.
 */
package com.beltetix.page.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import com.beltetix.R;

public class DownloadFailureDialog extends BaseDialog {

    private Context context;

    public DownloadFailureDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public DownloadFailureDialog(@NonNull Context context) {
        this(context, R.style.MyDiaLog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_download_failure, null);
        setContentView(layout);
        init();
    }

    /**
     * Handler() binds to the Looper of the thread that constructs the dialog, so construct it on
     * the main thread for the runnable to run there.
     */
    private Handler handler = new Handler();
    /**
     * Dismisses the dialog 1500 ms after init posts it; posts itself again only while the dialog
     * is still showing.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
            if (isShowing()) {
                handler.postDelayed(this, 1500);
            }
        }
    };

    void init() {
        // Called from onCreate, so the timer starts at the first show and not at construction.
        handler.postDelayed(runnable, 1500);
    }
}
