/*
 * Shows a full-screen privacy consent prompt over a host Activity and routes the user from it.
 * Declining finishes the host and ends the process. Accepting stores an "appIsPrivacy" flag of
 * true through SpHelper and then opens MainActivity. Either of the two policy links opens
 * AppPrivacyTipsActivity on top and leaves the prompt in place underneath.
 */
package com.beltetix.page.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.beltetix.R;
import com.beltetix.page.activity.AppPrivacyTipsActivity;
import com.beltetix.page.activity.main.MainActivity;

import lib.frame.utils.SpHelper;

public class AppPrivacyTipsDialog extends Dialog {

    /**
     * Host kept for inflating, launching screens and finishing; it must be an Activity and not a
     * plain Context because the decline path calls finish on it.
     */
    private Activity activity;
    private TextView tvAppPrivacyNo, tvAppPrivacyOk, tvToPrivacyOne, tvToPrivacyTwo;

    public AppPrivacyTipsDialog(@NonNull Activity activity) {
        this(activity, R.style.MyDiaLog);
    }

    public AppPrivacyTipsDialog(@NonNull Activity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_app_privacy_tips, null);
        setContentView(layout);
        // Runs after setContentView and stretches the window to the whole screen, so the theme's
        // default dialog size does not shrink the prompt.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

        tvAppPrivacyNo = findViewById(R.id.tvAppPrivacyNo);
        tvAppPrivacyOk = findViewById(R.id.tvAppPrivacyOk);
        tvToPrivacyOne = findViewById(R.id.tvToPrivacyOne);
        tvToPrivacyTwo = findViewById(R.id.tvToPrivacyTwo);

        tvAppPrivacyNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
                // System.exit(0) ends the whole process right after finish, so no other screen of
                // the app keeps running after a refusal.
                System.exit(0);
            }
        });

        tvAppPrivacyOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startMainActivity();
            }
        });

        tvToPrivacyOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPrivacyTips();
            }
        });

        tvToPrivacyTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPrivacyTips();
            }
        });
    }

    private void toPrivacyTips() {
        Intent intent = new Intent(activity, AppPrivacyTipsActivity.class);
        activity.startActivity(intent);
    }

    private void startMainActivity() {
        // The flag is written before MainActivity starts, so it is already stored when the next
        // screen runs; this dialog itself is not dismissed here.
        SpHelper.getInstance(activity).setBoolean("appIsPrivacy", true);
        activity.startActivity(new Intent(activity, MainActivity.class));
    }
}
