// Stand-in for the FileDownloader library: a small HTTP file downloader with global status listeners.
package org.wlf.filedownloader;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.vondear.rxtool.RxTool;

import org.wlf.filedownloader.listener.OnDetectBigUrlFileListener;
import org.wlf.filedownloader.listener.OnDetectBigUrlFileListener.DetectBigUrlFileFailReason;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener.FileDownloadStatusFailReason;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import lib.frame.module.http.ServerAddress;

/**
 * Each download runs on its own worker thread; detect and status callbacks arrive on the main
 * thread. The URLs given to createAndStart are remembered for this process, so detect reports them
 * as existing and reStart downloads them again into the same file.
 */
public class FileDownloader {

    private static final int TIMEOUT = 15000;
    private static final long PROGRESS_INTERVAL = 200;

    private static final List<OnFileDownloadStatusListener> sListeners = new CopyOnWriteArrayList<>();
    /**
     * Download records live only in this map for the life of the process, unlike the library,
     * which keeps them in its database across restarts.
     */
    private static final Map<String, DownloadFileInfo> sFiles = new ConcurrentHashMap<>();

    public static void registerDownloadStatusListener(OnFileDownloadStatusListener listener) {
        if (!sListeners.contains(listener)) {
            sListeners.add(listener);
        }
    }

    public static void unregisterDownloadStatusListener(OnFileDownloadStatusListener listener) {
        sListeners.remove(listener);
    }

    /**
     * Asks the URL for its size; the suggested file name is the URL's last path segment and the
     * suggested folder is "downloads" under the app's external (else internal) files folder.
     */
    public static void detect(final String url, final OnDetectBigUrlFileListener listener) {
        if (sFiles.containsKey(url)) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onDetectUrlFileExist(url);
                }
            });
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = open(url);
                    int code = conn.getResponseCode();
                    if (code / 100 != 2) {
                        throw new IOException("HTTP " + code);
                    }
                    final long size = conn.getContentLengthLong();
                    final String fileName = Uri.parse(url).getLastPathSegment();
                    // The save folder is built from the context given to RxTool.init rather than
                    // from a FileDownloader configuration, so RxTool.init has to run before
                    // detect.
                    Context context = RxTool.getContext();
                    File base = context.getExternalFilesDir(null);
                    final String saveDir = new File(base != null ? base : context.getFilesDir(), "downloads").getPath();
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDetectNewDownloadFile(url, fileName, saveDir, size);
                        }
                    });
                } catch (final Exception e) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDetectUrlFileFailed(url, new DetectBigUrlFileFailReason(String.valueOf(e.getMessage()), e));
                        }
                    });
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }

    public static void createAndStart(String url, String saveDir, String fileName) {
        DownloadFileInfo info = new DownloadFileInfo(url, saveDir, fileName);
        sFiles.put(url, info);
        start(info);
    }

    public static void reStart(String url) {
        final DownloadFileInfo info = sFiles.get(url);
        if (info == null) {
            notifyFailed(url, null, new FileDownloadStatusFailReason(url, FileDownloadStatusFailReason.TYPE_URL_ILLEGAL,
                    "no download created for this url", null));
            return;
        }
        // Starts again from byte zero and overwrites the file, unlike the library, which resumes a
        // paused download from the bytes already saved.
        info.mDownloadedSize = 0;
        start(info);
    }

    private static void start(final DownloadFileInfo info) {
        post(new Runnable() {
            @Override
            public void run() {
                for (OnFileDownloadStatusListener listener : sListeners) {
                    listener.onFileDownloadStatusPreparing(info);
                }
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = open(info.mUrl);
                    int code = conn.getResponseCode();
                    if (code / 100 != 2) {
                        throw new IOException("HTTP " + code);
                    }
                    info.mFileSize = conn.getContentLengthLong();
                    post(new Runnable() {
                        @Override
                        public void run() {
                            for (OnFileDownloadStatusListener listener : sListeners) {
                                listener.onFileDownloadStatusPrepared(info);
                            }
                        }
                    });
                    File dir = new File(info.mSaveDir);
                    dir.mkdirs();
                    long startTime = System.currentTimeMillis();
                    long lastNotify = startTime;
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(new File(dir, info.mFileName));
                    try {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            info.mDownloadedSize += len;
                            long now = System.currentTimeMillis();
                            if (now - lastNotify >= PROGRESS_INTERVAL) {
                                lastNotify = now;
                                notifyDownloading(info, now - startTime);
                            }
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                    if (info.mFileSize < 0) {
                        info.mFileSize = info.mDownloadedSize;
                    }
                    notifyDownloading(info, System.currentTimeMillis() - startTime);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            for (OnFileDownloadStatusListener listener : sListeners) {
                                listener.onFileDownloadStatusCompleted(info);
                            }
                        }
                    });
                } catch (Exception e) {
                    notifyFailed(info.mUrl, info, new FileDownloadStatusFailReason(info.mUrl, typeOf(e), e.getMessage(), e));
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(ServerAddress.of(url)).openConnection();
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        return conn;
    }

    private static String typeOf(Exception e) {
        if (e instanceof MalformedURLException || e instanceof ClassCastException) {
            return FileDownloadStatusFailReason.TYPE_URL_ILLEGAL;
        } else if (e instanceof SocketTimeoutException) {
            return FileDownloadStatusFailReason.TYPE_NETWORK_TIMEOUT;
        } else if (e instanceof UnknownHostException || e instanceof ConnectException) {
            return FileDownloadStatusFailReason.TYPE_NETWORK_DENIED;
        } else if (String.valueOf(e.getMessage()).contains("ENOSPC")) {
            return FileDownloadStatusFailReason.TYPE_STORAGE_SPACE_IS_FULL;
        }
        return "unknown";
    }

    private static void notifyDownloading(final DownloadFileInfo info, long elapsed) {
        final long downloaded = info.mDownloadedSize;
        final float speed = elapsed > 0 ? downloaded / 1024f / (elapsed / 1000f) : 0;
        final long remaining = info.mFileSize > 0 && speed > 0
                ? (long) ((info.mFileSize - downloaded) / 1024f / speed) : -1;
        post(new Runnable() {
            @Override
            public void run() {
                for (OnFileDownloadStatusListener listener : sListeners) {
                    listener.onFileDownloadStatusDownloading(info, speed, remaining);
                }
            }
        });
    }

    private static void notifyFailed(final String url, final DownloadFileInfo info, final FileDownloadStatusFailReason reason) {
        post(new Runnable() {
            @Override
            public void run() {
                for (OnFileDownloadStatusListener listener : sListeners) {
                    listener.onFileDownloadStatusFailed(url, info, reason);
                }
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
