/*
 * Builds a multipart body by hand: optional text fields, then the file part, then the closing
 * boundary, sent in fixed-length streaming mode so the file is never held whole in memory. The
 * worker thread posts a progress report per chunk and then success with the reply text or an
 * error, all on the main thread; any IOException from connecting, sending or a non-200 status
 * becomes onUploadeError.
 */
package lib.frame.module.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import lib.frame.module.http.ServerAddress;

/**
 * Posts a file as multipart form data to FILE_UPLOAD_URL on a worker thread; the callback is
 * called on the main thread.
 */
public class LogicUploader {

    /**
     * Must be set before uploadFile; it is read at call time.
     */
    public static String FILE_UPLOAD_URL;

    private static final String BOUNDARY = "----LogicUploaderBoundary";

    private static LogicUploader instance;

    private Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized LogicUploader getInstance(Context context) {
        if (instance == null) {
            instance = new LogicUploader();
        }
        return instance;
    }

    /**
     * @param fileKey  the form field of the file
     * @param params   other form fields, or null
     * @param file     the file to send
     * @param fileName the name sent for the file, or null for its own name
     */
    public void uploadFile(final String fileKey, final Map<String, String> params, final File file,
                           final String fileName, final OnFilesUploadCallBack callBack) {
        // Resolved on the calling thread, before the worker starts.
        final String url = ServerAddress.of(FILE_UPLOAD_URL);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String body = upload(url, fileKey, params, file,
                            fileName != null ? fileName : file.getName(), callBack);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onUploadedSuccess(body);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onUploadeError();
                        }
                    });
                }
            }
        }).start();
    }

    private String upload(String url, String fileKey, Map<String, String> params, File file,
                          String fileName, final OnFilesUploadCallBack callBack) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            StringBuilder head = new StringBuilder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Each text field becomes its own part: boundary line, Content-Disposition
                    // with the name, a blank line, the value, CRLF.
                    head.append("--").append(BOUNDARY).append("\r\n")
                            .append("Content-Disposition: form-data; name=\"").append(entry.getKey())
                            .append("\"\r\n\r\n").append(entry.getValue()).append("\r\n");
                }
            }
            // The file part declares the field and file name and a generic binary type; its bytes
            // follow the blank line.
            head.append("--").append(BOUNDARY).append("\r\n")
                    .append("Content-Disposition: form-data; name=\"").append(fileKey)
                    .append("\"; filename=\"").append(fileName).append("\"\r\n")
                    .append("Content-Type: application/octet-stream\r\n\r\n");
            byte[] headBytes = head.toString().getBytes("UTF-8");
            // The closing boundary ends in "--", which marks the last part; the CRLF before it
            // ends the file's data.
            byte[] tailBytes = ("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8");
            final long total = file.length();
            // The declared length must equal the bytes written exactly: with a 150-byte head, a
            // 10000-byte file and the 33-byte tail it is 10183, so the file must not change size
            // while it is sent.
            conn.setFixedLengthStreamingMode(headBytes.length + total + tailBytes.length);

            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            out.write(headBytes);
            InputStream in = new FileInputStream(file);
            try {
                byte[] buffer = new byte[8192];
                long sent = 0;
                int len;
                // Progress per chunk, e.g. a 20000-byte file read in full 8192-byte chunks reports
                // positions 8192, 16384, 20000 with chunk sizes 8192, 8192, 3616.
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    sent += len;
                    // Copies into finals so each posted report keeps its own values.
                    final long curPos = sent;
                    final long curSize = len;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onUploadedSize(curPos, curSize, total);
                        }
                    });
                }
            } finally {
                // The file is closed even if writing to the connection fails.
                in.close();
            }
            out.write(tailBytes);
            out.flush();
            out.close();

            // Asking for the status waits for the server's answer; anything but 200 becomes an
            // IOException and so onUploadeError.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("upload failed: " + conn.getResponseCode());
            }
            InputStream resIn = conn.getInputStream();
            // The whole reply is gathered in memory and decoded as UTF-8.
            ByteArrayOutputStream res = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = resIn.read(buffer)) != -1) {
                res.write(buffer, 0, len);
            }
            resIn.close();
            return res.toString("UTF-8");
        } finally {
            // Runs on success and on every exception, releasing the connection.
            conn.disconnect();
        }
    }

    public interface OnFilesUploadCallBack {
        void onUploadedSuccess(String body);

        void onUploadeError();

        void onUploadedSize(long curPos, long curSize, long total);
    }
}
