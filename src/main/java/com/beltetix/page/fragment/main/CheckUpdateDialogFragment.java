/*
 * Shows an update prompt and, on confirm, starts the download service with the URL passed in the
 * fragment arguments. onCreateDialog inflates and binds the layout once and reads the
 * "downloadUrl" argument on every call. onClick routes taps on the outer layout, cancel and
 * confirm, and confirm passes the stored URL to startDownload before dismissing.
 */
package com.beltetix.page.fragment.main;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beltetix.R;
import com.beltetix.service.DowmloadUpdateService;

/**
 * 软件升级提示
 */

public class CheckUpdateDialogFragment extends DialogFragment {

    /**
     * Cached so the view is inflated and bound only on the first onCreateDialog call for this
     * instance.
     */
    private Dialog dialog;

    @BindView(R.id.tvTipsTitle)
    TextView tvTipsTitle;
    @BindView(R.id.tvTipsDesc)
    TextView tvTipsDesc;
    @BindView(R.id.tvTipsCancel)
    TextView tvTipsCancel;
    @BindView(R.id.tvTipsConfirm)
    TextView tvTipsConfirm;
    @BindView(R.id.rlTipsLayout)
    RelativeLayout rlTipsLayout;

    private String downloadUrl;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (null == dialog) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_checkupdate, null);
            ButterKnife.bind(this, view);
            dialog = new Dialog(getActivity(), R.style.Dialog_Full_Transparent);
            dialog.setContentView(view);
        }
        // With no arguments, downloadUrl keeps its previous value, which is null on a fresh
        // instance; a missing key gives the empty string instead.
        Bundle args = getArguments();
        if (args != null) {
            downloadUrl = args.getString("downloadUrl", "");
        }
        tvTipsTitle.setText("版本更新");
        tvTipsDesc.setText("发现新版本，马上更新！");
        return dialog;
    }

    @OnClick({R.id.rlTipsLayout, R.id.tvTipsCancel, R.id.tvTipsConfirm})
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the outer layout closes the prompt the same way cancel does.
            case R.id.rlTipsLayout:
                dismiss();
                break;
            case R.id.tvTipsConfirm:
                // The service is started before dismiss(), and startDownload uses getActivity()
                // both to build the intent and to start the service.
                startDownload(downloadUrl);
                dismiss();
                break;
            case R.id.tvTipsCancel:
                dismiss();
                break;
        }
    }

    private void startDownload(String url) {
        Intent intent = new Intent(getActivity(), DowmloadUpdateService.class);
        // The service gets the URL under the same key the dialog read it from.
        intent.putExtra("downloadUrl", url);
        getActivity().startService(intent);
    }
}
