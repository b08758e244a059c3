/*
 * Each startDownload posts preDownload to the main thread, then a new thread streams the reply to
 * the file and posts progress, then finish or error, through the same main-thread handler. Because
 * preDownload is queued first, it arrives before any report from the worker. The listener is a
 * single shared field, so with several downloads at once all of them report to whichever listener
 * is set.
 */
package lib.frame.module.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import lib.frame.module.http.ServerAddress;

/**
 * Downloads a URL to dir + fileName on a worker thread; the one listener hears of it on the main
 * thread.
 */
public class LogicDownload {

    /**
     * Codes handed to errorDownload; download returns 0 for success.
     */
    public static final int ERROR_HTTP = 1;
    public static final int ERROR_IO = 2;

    private static LogicDownload instance;

    private Handler handler = new Handler(Looper.getMainLooper());
    private DownloadTaskListener downloadTaskListener;

    public static synchronized LogicDownload getInstance(Context context) {
        if (instance == null) {
            instance = new LogicDownload();
        }
        return instance;
    }

    public void setDownloadTaskListener(DownloadTaskListener downloadTaskListener) {
        this.downloadTaskListener = downloadTaskListener;
    }

    public void startDownload(final String url, final String dir, final String fileName) {
        // dir is joined to fileName as is, so it must end in a separator, as the IdConfigBase
        // folders do.
        final DownloadTask task = new DownloadTask(url, dir + fileName);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (downloadTaskListener != null) {
                    downloadTaskListener.preDownload();
                }
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                int error = download(task);
                post(task, error, error == 0);
            }
        }).start();
    }

    private int download(DownloadTask task) {
        HttpURLConnection conn = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            conn = (HttpURLConnection) new URL(ServerAddress.of(task.getUrl())).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return ERROR_HTTP;
            }
            // -1 when the server sends no length; percent then stays 0 during the transfer.
            long total = conn.getContentLength();
            File file = new File(task.getFilePath());
            // Makes any missing folders on the path before the file is opened.
            file.getParentFile().mkdirs();
            in = conn.getInputStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            long size = 0;
            long lastPercent = -1;
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                size += len;
                task.setSize(size, total);
                // Posts only when the whole percent changes, so a large file sends at most about
                // 101 progress reports rather than one per 8 KB chunk.
                if (task.getDownloadPercent() != lastPercent) {
                    lastPercent = task.getDownloadPercent();
                    post(task, 0, false);
                }
            }
            // With no known length, total becomes the bytes received so the final percent reads
            // 100.
            task.setSize(size, total > 0 ? total : size);
            return 0;
        } catch (IOException e) {
            e.printStackTrace();
            return ERROR_IO;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * finish true: finished; errorCode above 0: failed; else progress.
     */
    private void post(final DownloadTask task, final int errorCode, final boolean finish) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Read when the message runs, so a listener set or cleared after the post is the
                // one that hears it.
                DownloadTaskListener listener = downloadTaskListener;
                if (listener == null) {
                    return;
                }
                if (finish) {
                    // A finish gives a last progress report with the final size before
                    // finishDownload.
                    listener.updateProcess(task);
                    listener.finishDownload(task);
                } else if (errorCode > 0) {
                    listener.errorDownload(task, errorCode);
                } else {
                    listener.updateProcess(task);
                }
            }
        });
    }
}
