/*
 * Runs the download on its own thread so that onStartCommand returns at once. onStartCommand makes
 * the channel and the first notification at 0%. download streams the reply into the file and
 * updates the same notification as the whole percent rises. It then posts the outcome to the main
 * thread, where onDownloaded removes the notification and either opens the file as a package
 * archive or shows a failure toast, and then stops the service. mNotificationManager and mBuilder
 * are set on the main thread and then used by the worker.
 */
package com.beltetix.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Toast;

import com.beltetix.tools.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import lib.frame.module.http.ServerAddress;

/**
 * Downloads the new version's package (extra "downloadUrl") into Constants.ringUpdatePath with its
 * progress in a notification, then asks the system to install it and stops.
 */
public class DowmloadUpdateService extends Service {

    private static final String CHANNEL_ID = "app_update";
    /**
     * One fixed id, so each progress update replaces the same notification and cancel removes it.
     */
    private static final int NOTIFY_ID = 1;

    /**
     * Bound to the main looper so onDownloaded, with its toast and startActivity, runs on the main
     * thread and not on the download thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private NotificationManager mNotificationManager;
    private Notification.Builder mBuilder;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final String downloadUrl = intent.getStringExtra("downloadUrl");
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists adds no second channel, so calling this on
        // every start is harmless.
        mNotificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "应用更新", NotificationManager.IMPORTANCE_LOW));
        mBuilder = new Notification.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle("正在下载新版本")
                .setProgress(100, 0, false);
        mNotificationManager.notify(NOTIFY_ID, mBuilder.build());
        // Android throws NetworkOnMainThreadException for network I/O on the main thread, so the
        // download gets its own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(downloadUrl);
            }
        }).start();
        // If the process is killed mid-download, the system does not restart the service.
        return START_NOT_STICKY;
    }

    private void download(String downloadUrl) {
        // The target path is fixed, so each download overwrites the file left by the previous one.
        final File file = new File(Constants.ringUpdatePath, Constants.ringUpdateName);
        boolean ok = false;
        try {
            file.getParentFile().mkdirs();
            HttpURLConnection conn = (HttpURLConnection) new URL(ServerAddress.of(downloadUrl)).openConnection();
            // getContentLength returns -1 when the server sends no length; total > 0 then stays
            // false and the bar stays at 0% until the end.
            long total = conn.getContentLength();
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            long done = 0;
            int percent = 0;
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                done += len;
                // The notification updates only when the whole percent rises, so at most 100
                // times. For example, with total 200000 and a first chunk of 8192 bytes, 819200 /
                // 200000 = 4, so 4% is shown. The long arithmetic keeps done * 100 from
                // overflowing.
                if (total > 0 && done * 100 / total > percent) {
                    percent = (int) (done * 100 / total);
                    mBuilder.setProgress(100, percent, false).setContentText(percent + "%");
                    mNotificationManager.notify(NOTIFY_ID, mBuilder.build());
                }
            }
            out.close();
            in.close();
            conn.disconnect();
            // This is reached only if the whole stream was copied and closed; any IOException
            // jumps to the catch with ok still false.
            ok = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A final copy so the anonymous Runnable can capture it.
        final boolean success = ok;
        handler.post(new Runnable() {
            @Override
            public void run() {
                onDownloaded(file, success);
            }
        });
    }

    private void onDownloaded(File file, boolean success) {
        // The progress notification goes away on success and on failure alike.
        mNotificationManager.cancel(NOTIFY_ID);
        if (success) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The package-archive MIME type is what makes the system offer to install the file.
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            startActivity(intent);
        } else {
            Toast.makeText(this, "下载失败", Toast.LENGTH_SHORT).show();
        }
        // The service stops after every outcome, so each update needs a new start.
        stopSelf();
    }
}
