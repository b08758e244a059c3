/*
 * Displays a circular progress dialog, 60% of the screen wide, while the FileDownloader library
 * fetches a file into Constants.videoCachePath. onCreate registers a status listener with
 * DownloadUtil and onStop removes it, so progress and end events reach the dialog only while it is
 * shown; show it before calling setUrl so early events are not missed. setUrl first asks the
 * library whether the URL is already known, then starts a new download or restarts the existing
 * one. Success or failure goes to the optional DownloadComplete callback, and the dialog then
 * dismisses itself.
 */
package com.beltetix.page.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.beltetix.R;
import com.beltetix.interfaces.OnDownloadStatusListener;
import com.beltetix.tools.Constants;
import com.beltetix.tools.DownloadUtil;
import com.beltetix.view.DownCircleProgressBar;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloader;
import org.wlf.filedownloader.listener.OnDetectBigUrlFileListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;

public class DownloadDialog extends BaseDialog {

    private Context context;
    private DownCircleProgressBar textCircleProgress;
    /**
     * Optional result callback; each finishing path checks it for null before calling complete.
     */
    private DownloadComplete downloadComplete;


    public DownloadDialog(@NonNull Context context) {
        this(context, R.style.MyDiaLog);
    }

    public DownloadDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public void setOnDownloadCompleteListener(DownloadComplete downloadCompleteListener) {
        this.downloadComplete = downloadCompleteListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_download_loading, null);
        setContentView(layout);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // Only the width changes, e.g. a 1080 px wide screen gives a 648 px wide dialog; the
        // height stays as the theme and layout set it.
        lp.width = (int) (d.widthPixels * 0.6); // width比例
        dialogWindow.setAttributes(lp);
        init();
    }

    private void init() {
        // Registering here ties the listener's lifetime to the shown dialog; the matching
        // unregister is in onStop.
        DownloadUtil.registerDownloadStatusListener(fileDownloadStatusListener);
        textCircleProgress = findViewById(R.id.down_progress);
    }

    /**
     * Downloads url under name plus an extension picked by urlType: 1 adds ".mp3", 2 adds ".mp4",
     * any other value adds nothing, e.g. name "song" with type 1 gives "song.mp3".
     */
    public void setUrl(String url, String name, int urlType) {

        String fileNamestr = "";
        String type = "";
        switch (urlType) {//1 MP3  2 MP4
            case 1:
                type = ".mp3";
                break;
            case 2:
                type = ".mp4";
                break;
        }
        fileNamestr = name + type;
        // A separate copy is needed because the anonymous listener below can only capture
        // effectively final locals, and fileNamestr is reassigned.
        String finalFileNamestr = fileNamestr;
        FileDownloader.detect(url, new OnDetectBigUrlFileListener() {
            @Override
            public void onDetectNewDownloadFile(String url, String fileName, String saveDir, long fileSize) {
                // The detected file name and save directory are not used; the file goes to
                // Constants.videoCachePath under the name built above.
                FileDownloader.createAndStart(url, Constants.videoCachePath, finalFileNamestr);
            }

            @Override
            public void onDetectUrlFileExist(String url) {
                // A URL the library already knows is resumed with reStart and not created again;
                // the name built above is not used on this path.
                FileDownloader.reStart(url);
            }

            @Override
            public void onDetectUrlFileFailed(String url, DetectBigUrlFileFailReason failReason) {
                // On a failed pre-check the caller hears false first, then this dialog closes and
                // a self-closing DownloadFailureDialog takes its place.
                if (downloadComplete != null) {
                    downloadComplete.complete(false);
                }
                Log.e("DownloadUtil  test", "下载前检查文件失败" + failReason.getMessage());
                dismiss();
                DownloadFailureDialog downloadFailureDialog = new DownloadFailureDialog(context, R.style.MyDiaLog);
                downloadFailureDialog.show();

            }
        });
    }


    /**
     * Kept in a field so onStop can unregister the same instance that init registered.
     */
    private OnFileDownloadStatusListener fileDownloadStatusListener = new OnDownloadStatusListener() {

        @Override
        public void onFileDownloadStatusRetrying(DownloadFileInfo downloadFileInfo, int retryTimes) {
            super.onFileDownloadStatusRetrying(downloadFileInfo, retryTimes);
            Log.e("download retry", retryTimes + "");
        }

        @Override
        public void onFileDownloadStatusWaiting(DownloadFileInfo downloadFileInfo) {
            super.onFileDownloadStatusWaiting(downloadFileInfo);
            //等待下载
        }

        @Override
        public void onFileDownloadStatusPreparing(DownloadFileInfo downloadFileInfo) {
            super.onFileDownloadStatusPreparing(downloadFileInfo);
            //准备中（现在链接）
        }

        @Override
        public void onFileDownloadStatusPrepared(DownloadFileInfo downloadFileInfo) {
            super.onFileDownloadStatusPrepared(downloadFileInfo);
            //已准备好（即已连接到服务器）
        }

        @Override
        public void onFileDownloadStatusDownloading(DownloadFileInfo downloadFileInfo, float downloadSpeed, long remainingTime) {
            super.onFileDownloadStatusDownloading(downloadFileInfo, downloadSpeed, remainingTime);
            //下载中（正在从流中下载数据）
            long total = downloadFileInfo.getFileSizeLong();
            long current = downloadFileInfo.getDownloadedSizeLong();
            // Sizes arrive as long. When the total exceeds Integer.MAX_VALUE, both values are
            // divided by the same factor: a total of 2 × Integer.MAX_VALUE gives tf = 2, total
            // becomes Integer.MAX_VALUE and current is halved, so their ratio is kept.
            double tf = (double) total / Integer.MAX_VALUE;
            if (tf > 1) {
                total = Integer.MAX_VALUE;
                current = (int) (current / tf);
            }
            if (textCircleProgress != null) {
                DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));//格式化小数
                // The ratio is rounded to two decimals and then multiplied by 100. For example,
                // 456 of 1000 bytes gives "0.46" and progress 46; an unknown size gives 0.
                String num = df.format(total > 0 ? (float) current / total : 0);//返回的是String类型的
                Log.e("progress", num + "");
                // Parsing the formatted string back gives the rounded ratio; the US symbols make
                // the decimal separator a dot, so Float.parseFloat accepts it whatever the device
                // locale.
                int progress = (int) (Float.parseFloat(num) * 100);
                textCircleProgress.setProgress(progress);
                Log.e("progress", progress + "");
                double downSize = downloadFileInfo.getDownloadedSizeLong() / 1024f / 1024f;
                double fileSize = downloadFileInfo.getFileSizeLong() / 1024f / 1024f;
                double percent = downSize / fileSize * 100;
            }
        }

        @Override
        public void onFileDownloadStatusPaused(DownloadFileInfo downloadFileInfo) {
            super.onFileDownloadStatusPaused(downloadFileInfo);
            //下载暂停
        }

        @Override
        public void onFileDownloadStatusCompleted(DownloadFileInfo downloadFileInfo) {
            super.onFileDownloadStatusCompleted(downloadFileInfo);
            // Order is toast, then the callback with true, then dismiss; dismissing leads to
            // onStop, which unregisters this listener.
            Toast.makeText(context, "下载完成", Toast.LENGTH_SHORT).show();
            //下载完成（整个文件已经全部下载完成）
            if (downloadComplete != null) {
                downloadComplete.complete(true);
            }
            dismiss();
        }

        @Override
        public void onFileDownloadStatusFailed(String url, DownloadFileInfo downloadFileInfo, FileDownloadStatusFailReason failReason) {
            super.onFileDownloadStatusFailed(url, downloadFileInfo, failReason);
            // Failure follows the same order as success: callback with false, then dismiss, then a
            // toast shown through the stored context.
            if (downloadComplete != null) {
                downloadComplete.complete(false);
            }
            dismiss();
            Toast.makeText(context, "服务器连接失败", Toast.LENGTH_SHORT).show();

            String failType = failReason.getType();
            failReason.getUrl();

            if (FileDownloadStatusFailReason.TYPE_URL_ILLEGAL.equals(failType)) {
                // 下载失败是因为url不合法
            } else if (FileDownloadStatusFailReason.TYPE_STORAGE_SPACE_IS_FULL.equals(failType)) {
                // 下载失败是因为存储空间已满
            } else if (FileDownloadStatusFailReason.TYPE_NETWORK_DENIED.equals(failType)) {
                // 下载失败是因为网络被禁止

            } else if (FileDownloadStatusFailReason.TYPE_NETWORK_TIMEOUT.equals(failType)) {
                // 下载失败是因为网络超时
            } else {
                // 下载失败是因为其它原因
            }

            // 原始异常信息
            failReason.getCause();

            // 失败的说明
            failReason.getMessage();
        }
    };


    @Override
    protected void onStop() {
        super.onStop();
        // Dismiss leads here, so each way of closing the dialog also unregisters the listener, and
        // later downloads no longer update it.
        DownloadUtil.unregisterDownloadStatusListener(fileDownloadStatusListener);
    }


    public interface DownloadComplete {
        void complete(boolean isSuccess);
    }
}
