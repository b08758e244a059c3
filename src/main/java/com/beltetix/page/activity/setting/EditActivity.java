/*
 * Edits the signed-in user's avatar and username, then saves them to the server. initData seeds
 * faceStr and nameStr from the cached user info. Tapping the face opens an image picker whose
 * result comes back through handleEvent and replaces faceStr with a local path. The right action
 * bar button runs doSave, which uploads a local image first and then calls save; save sends name
 * and avatar under ID_SAVE. onHttpCallBack copies the saved values into the cached user info and
 * closes the page. The logout entry clears the stored user and closes the page.
 */
package com.beltetix.page.activity.setting;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.beltetix.R;
import com.beltetix.base.BaseActivity;
import com.beltetix.logic.LogicMain;
import com.beltetix.tools.UserManager;
import com.beltetix.view.widget.WgActionBar;
import com.beltetix.view.widget.WgImageView;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import lib.frame.module.http.HttpResult;
import lib.frame.module.ui.BindView;
import lib.frame.module.upload.LogicUploader;
import lib.frame.utils.UIHelper;
import lib.frame.view.widget.WgActionBarBase;

import org.json.JSONException;
import org.json.JSONObject;

import wk.img.tutu.LogicImgTutu;

public class EditActivity extends BaseActivity {

    @BindView(id = R.id.a_edit_actionbar)
    private WgActionBar vActionBar;

    @BindView(id = R.id.a_edit_face, click = true)
    private WgImageView vFace;

    @BindView(id = R.id.a_edit_name_input)
    private EditText vNameInput;

    @BindView(id = R.id.a_edit_logout, click = true)
    private TextView vLogout;

    /**
     * Either an already-hosted avatar URL or, after picking, a local file path; doSave tells them
     * apart by a leading "/".
     */
    private String faceStr = "";
    private String nameStr = "";
    private int gender = 0;

    /**
     * Request id passed to saveInfo and matched in onHttpCallBack to recognise the save response.
     */
    private final int ID_SAVE = 1;

    @Override
    protected void initView() {
        super.initView();
        vActionBar.setTitle("编辑资料");
        vActionBar.setBarLeft(R.mipmap.back, "");
        // The right slot is reported as index 3 in initListener, which triggers doSave.
        vActionBar.setBarRight(0, "保存");
    }

    @Override
    protected void initData() {
        super.initData();
        // Seeding from the cached profile means saving without changes resends the current avatar
        // URL and name.
        faceStr = mApp.getUserInfo().getAvatar_url();
        nameStr = mApp.getUserInfo().getUsername();

        if (!TextUtils.isEmpty(mApp.getUserInfo().getAvatar_url())) {
            vFace.setRoundImg(mApp.getUserInfo().getAvatar_url());
        } else {
            vFace.setImageResource(R.mipmap.me_head);
        }
        // The hint only shows the stored phone; if the field is left empty, save falls back to the
        // cached username.
        vNameInput.setHint(UserManager.getPhone());
    }

    private void doSave() {
        // A path starting with "/" is a local file picked in handleEvent, so it must be uploaded
        // before saving; anything else (or none) is treated as an already-hosted URL.
        if (faceStr != null && faceStr.startsWith("/")) {
            // The upload is started on an AsyncTask background thread rather than the UI thread.
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    // 图片上传
                    LogicUploader.FILE_UPLOAD_URL = "http://203.0.113.10:81/saveFile";
                    // The picked file is sent under the form field name "file".
                    LogicUploader.getInstance(mContext).uploadFile(
                            "file", null,
                            new File(faceStr), null,
                            new LogicUploader.OnFilesUploadCallBack() {
                                @Override
                                public void onUploadedSuccess(String content) {
                                    try {
                                        JSONObject obj = new JSONObject(content);
                                        // On a parse failure faceStr keeps the local path and
                                        // nothing is saved.
                                        faceStr = obj.getString("url");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        UIHelper.ToastMessage(mContext, "数据有误");
                                        return;
                                    }
                                    if (!TextUtils.isEmpty(faceStr)) {
                                        // The regex matches one backslash, so a returned
                                        // "img\a.jpg" becomes "img/a.jpg" before it is saved.
                                        faceStr = faceStr.replaceAll("\\\\", "/");
                                        save();
                                    } else {
                                        UIHelper.ToastMessage(mContext, "数据有误");
                                    }

                                }

                                @Override
                                public void onUploadeError() {
                                    // faceStr still holds the local path here, so a later save
                                    // attempts the upload again.
                                    dismissProcessBar();
                                }

                                @Override
                                public void onUploadedSize(long curPos, long curSize,
                                                           long total) {
                                }
                            });
                    return null;
                }

            }.execute();
        } else {
            save();
        }

    }

    private void save() {
        // Example: with an empty input and a cached username "bob", nameStr becomes "bob".
        nameStr = !TextUtils.isEmpty(vNameInput.getText()
                .toString()) ? vNameInput.getText().toString() : mApp
                .getUserInfo()
                .getUsername();
        // The result returns through onHttpCallBack with reqId ID_SAVE.
        LogicMain.getInstance(mContext).saveInfo(ID_SAVE, nameStr, faceStr, getHttpHelper());
    }

    @Override
    protected void initListener() {
        super.initListener();
        vActionBar.setOnWgActionBarBaseListener(new WgActionBarBase.OnWgActionBarBaseListener() {
            @Override
            public void onActionBarClick(int index) {
                if (index == 1) {
                    finishPage();
                } else if (index == 3) {
                    doSave();
                }
            }
        });
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        rootViewId = R.layout.a_edit;
    }

    private void doLogout() {
        // Clears the stored user before the app-level logout, then leaves the page.
        UserManager.getInstance().clearUser();
        mApp.logout();
        finishPage();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == vFace) {
            // The picked image list comes back through handleEvent as event type 5.
            LogicImgTutu.getInstance(mContext).getImgs(1,
                    1, 1);
        } else if (v == vLogout) {
            doLogout();
        }
    }

    @Override
    public void handleEvent(int eventType, Object[] data) {
        super.handleEvent(eventType, data);
        switch (eventType) {
            // data[0] carries the list of picked file paths; only the first is kept.
            case 5:
                if (data != null && data.length > 0) {
                    List<String> list = (List<String>) data[0];
                    faceStr = list.get(0);

                    vFace.setRoundImg(faceStr, 5);

                }

                break;
        }
    }

    @Override
    public void onHttpCallBack(int resultType, int reqId, String resContent,
                               Object reqObject, HttpResult httpResult) {
        super.onHttpCallBack(resultType, reqId, resContent, reqObject, httpResult);
        // Local user info is updated only after the server accepts this request, so a failed
        // or refused save leaves the cached profile unchanged.
        if (reqId != ID_SAVE) {
            return;
        }
        switch (reqId) {
            case ID_SAVE:
                dismissProcessBar();
                // Any resultType other than 1 leaves the page open so the user can try again.
                if (resultType != 1) {
                    break;
                }
                mApp.getUserInfo().setAvatar_url(faceStr);
                mApp.getUserInfo().setUsername(nameStr);
                // Called after both setters so it sees the new avatar and name.
                mApp.updateUserInfo();
                finishPage();
                break;
        }
    }

    private String actionUrl = "http://files.example/saveFile";

    /**
     * 上传图片文件
     */
    private void uploadFile(String srcPath) {


        String uploadUrl = actionUrl;
        // CRLF separates multipart lines; a part opens with "--" plus the boundary, and the body
        // closes with "--", the boundary, "--".
        String end = "\r\n";
        String twoHyphens = "--";
        String boundary = "******";

        try {
            URL url = new URL(uploadUrl);

            HttpURLConnection httpURLConnection = (HttpURLConnection) url
                    .openConnection();

            httpURLConnection.setDoInput(true);

            httpURLConnection.setDoOutput(true);

            httpURLConnection.setUseCaches(false);

            httpURLConnection.setRequestMethod("POST");

            httpURLConnection.setRequestProperty("Connection", "Keep-Alive");

            httpURLConnection.setRequestProperty("Charset", "UTF-8");

            httpURLConnection.setRequestProperty("Content-Type",

                    "multipart/form-data;" + "boundary=" + boundary);

            DataOutputStream dos = new DataOutputStream(

                    httpURLConnection.getOutputStream());

            dos.writeBytes(twoHyphens + boundary + end);

            // The filename is the text after the last "/", e.g. "/sdcard/a.jpg" gives "a.jpg";
            // with no "/", lastIndexOf gives -1, so the whole path is used.
            dos.writeBytes("Content-Disposition: form-data; name=\"file\"; filename=\""

                    + srcPath.substring(srcPath.lastIndexOf("/") + 1)

                    + "\"" + end);

            // The empty line ends the part headers; the file bytes follow.
            dos.writeBytes(end);


            FileInputStream fis = new FileInputStream(srcPath);

            // Copies the file in 8 KB chunks until read returns -1 at end of file.
            byte[] buffer = new byte[8192]; // 8k

            int count = 0;

            // 读取文件

            while ((count = fis.read(buffer)) != -1) {

                dos.write(buffer, 0, count);

            }

            fis.close();
            System.out.println("file send to server............");

            // CRLF ends the file data, then the closing delimiter marks the end of the body.
            dos.writeBytes(end);

            dos.writeBytes(twoHyphens + boundary + twoHyphens + end);

            dos.flush();

            // Reading the response sends the request and waits; only its first line is shown in
            // the toast.
            InputStream is = httpURLConnection.getInputStream();

            InputStreamReader isr = new InputStreamReader(is, "utf-8");

            BufferedReader br = new BufferedReader(isr);

            String result = br.readLine();

            Toast.makeText(EditActivity.this, result, Toast.LENGTH_LONG).show();

            dos.close();

            is.close();

        } catch (Exception e) {

            e.printStackTrace();

            // Any failure's message is shown as the activity title.
            setTitle(e.getMessage());

        }

    }


}
