/*
 * Small file-system helpers on paths and File objects; the void methods don't report whether a
 * delete or mkdirs succeeded, while copyFile lets I/O errors propagate to the caller.
 */
package lib.frame.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers.
 */
public class FileUtils {

    /**
     * Deletes everything inside the folder path (the folder itself stays).
     */
    public static void delAllFile(String path) {
        // listFiles gives null when the path is not a directory or cannot be read, so a missing
        // folder simply returns.
        File[] files = new File(path).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Empties a subfolder first, since File.delete removes a directory only when it is
                // empty.
                delAllFile(file.getPath());
            }
            file.delete();
        }
    }

    public static void deleteFile(String path) {
        new File(path).delete();
    }

    public static boolean isFileExists(String path) {
        return new File(path).exists();
    }

    public static void createPath(String path) {
        new File(path).mkdirs();
    }

    public static void copyFile(File src, File dest) throws IOException {
        // The nested finally blocks close the output before the input, and still close the input
        // if opening dest fails.
        InputStream in = new FileInputStream(src);
        try {
            OutputStream out = new FileOutputStream(dest);
            try {
                byte[] buf = new byte[8192];
                int len;
                // read returns -1 at the end of the stream, which ends the loop; each pass copies
                // up to 8192 bytes.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
