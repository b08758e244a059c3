/*
 * Keeps string values as UTF-8 files in the ACache subfolder of the app's cache folder, one file
 * per key. get hands out one shared instance per folder path. put, getAsString, remove and clear
 * all lock on that instance, so within this process a reader never sees a file that another thread
 * is still writing. Failures are only printed, and the caller gets null or false instead of an
 * exception.
 */
package com.beltetix.base;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * String values kept as files in the app's cache folder, one file per key.
 */
public class ACache {

    /**
     * Keyed by the folder's absolute path, so every get for the same cache folder returns the same
     * instance.
     */
    private static Map<String, ACache> instances = new HashMap<>();

    private File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static synchronized ACache get(Context ctx) {
        File dir = new File(ctx.getCacheDir(), "ACache");
        ACache cache = instances.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            instances.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    private File getFile(String key) {
        // The file name is the key's decimal hashCode; for example, key "a" maps to file "97".
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    public synchronized void put(String key, String value) {
        // Created again on each write, because the folder may have been removed along with the
        // cache.
        cacheDir.mkdirs();
        FileOutputStream out = null;
        try {
            // Opening the stream truncates the old file, so put replaces any earlier value.
            out = new FileOutputStream(getFile(key));
            out.write(value.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public synchronized String getAsString(String key) {
        File file = getFile(key);
        if (!file.exists()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            // One read may return fewer bytes than asked for, so it loops until the buffer is full
            // or the stream ends early.
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public synchronized boolean remove(String key) {
        return getFile(key).delete();
    }

    public synchronized void clear() {
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
