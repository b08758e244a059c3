/*
 * Sets a ring file as the system's default ringtone, alarm or notification sound. The three public
 * methods differ only in the RingtoneManager type and the shared-storage folder they pass to
 * setRing. setRing registers a new MediaStore audio entry, copies the file's bytes into it, and
 * then points the default sound at that entry. A single instance holds the application context.
 */
package com.beltetix.logic;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Makes a ring file the phone's default ringtone, alarm or notification sound. Throws when the
 * system refuses (e.g. without the write-settings permission).
 */
public class LogicRing {
    private static LogicRing logicRing;
    private Context mContext;

    private LogicRing(Context context) {
        // The application context outlives any page, so the static instance keeps no activity
        // alive.
        this.mContext = context.getApplicationContext();
    }

    public static LogicRing getInstance(Context mContext) {
        if (logicRing == null) {
            logicRing = new LogicRing(mContext);
        }
        return logicRing;
    }

    public void setMyRingtone(String path) throws IOException {
        setRing(path, RingtoneManager.TYPE_RINGTONE, Environment.DIRECTORY_RINGTONES);
    }

    public void setMyAlarm(String path) throws IOException {
        setRing(path, RingtoneManager.TYPE_ALARM, Environment.DIRECTORY_ALARMS);
    }

    public void setMyNotification(String path) throws IOException {
        setRing(path, RingtoneManager.TYPE_NOTIFICATION, Environment.DIRECTORY_NOTIFICATIONS);
    }

    /**
     * Copies the file into a new MediaStore audio entry of the given kind and makes that entry
     * the default sound of the type.
     */
    private void setRing(String path, int type, String dir) throws IOException {
        File file = new File(path);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.TITLE, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mpeg");
        // Places the copy in the standard folder for its kind, for example Ringtones for
        // TYPE_RINGTONE.
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, dir);
        // Exactly one of these three flags is true; for example, TYPE_ALARM sets only IS_ALARM.
        values.put(MediaStore.Audio.Media.IS_RINGTONE, type == RingtoneManager.TYPE_RINGTONE);
        values.put(MediaStore.Audio.Media.IS_ALARM, type == RingtoneManager.TYPE_ALARM);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, type == RingtoneManager.TYPE_NOTIFICATION);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);

        ContentResolver resolver = mContext.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        // Stops before copying when no entry was created.
        if (uri == null) {
            throw new IOException("MediaStore refused " + path);
        }
        // Each call inserts a new entry, so setting the same file twice leaves two copies.
        InputStream in = new FileInputStream(file);
        OutputStream out = resolver.openOutputStream(uri);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            // Both streams are closed before the default is set, so the entry's data is complete
            // when the system starts to use it.
            in.close();
            out.close();
        }
        RingtoneManager.setActualDefaultRingtoneUri(mContext, type, uri);
    }
}
