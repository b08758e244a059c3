/*
 * Drives the me tab and the profile editor of a phone-logged-in user through Robolectric, with
 * AppHost.run advancing the app's pending work between steps. Each test starts from setUp, which
 * boots the app and opens the me tab, and then logs in with its own number so the three tests
 * don't share a user. Helpers open the editor from the face row, press its save button, fire a
 * page's refresh directly and read the face picture. The tests check that picture for the red
 * centre of a photo they place in MediaStore.
 */
package com.beltetix;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.beltetix.base.App;
import com.beltetix.bean.RingInfo;
import com.beltetix.db.dao.RingInfoDAO;
import com.beltetix.db.dao.UserInfoDAO;
import com.beltetix.page.activity.main.MainActivity;
import com.beltetix.page.activity.search.SearchActivity;
import com.beltetix.page.activity.setting.AboutActivity;
import com.beltetix.page.activity.setting.EditActivity;
import com.beltetix.page.activity.setting.MyRingCollectionActivity;
import com.beltetix.tools.UserManager;
import com.beltetix.view.item.ItemRingSetting;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URL;

import lib.frame.base.IdConfigBase;
import lib.frame.module.http.ServerAddress;
import lib.frame.view.recyclerView.RecyclerView;
import lib.frame.view.widget.WgSettingBase;
import stubserver.StubServer;
import wk.img.album.activity.WkAlbumBaseActivity;

import static com.beltetix.LoginTest.faceTitle;
import static com.beltetix.LoginTest.opened;
import static com.beltetix.LoginTest.tap;
import static com.beltetix.LoginTest.text;
import static com.beltetix.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The me tab, edit profile and logout, for a user logged in by phone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {
    private App app;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The booted application is kept as App so the tests can read the current user through
        // getUserInfo.
        app = (App) AppHost.boot();
        main = LoginTest.meTab();
    }

    /**
     * The face row is what opens the editor; opened returns the EditActivity that this tap
     * started.
     */
    private EditActivity openEdit() throws Exception {
        tap(main, R.id.fm_personal_face);
        return opened(EditActivity.class);
    }

    private static void save(EditActivity edit) throws Exception {
        ((ViewGroup) edit.findViewById(R.id.a_edit_actionbar)).getChildAt(2).performClick();
        AppHost.run(5000);
    }

    /**
     * The end of a pull on a page's body: its refresh.
     */
    static void pull(View body) throws Exception {
        // SwipeRefreshLayout keeps its listener in the private field mListener. Reflection reaches
        // it and calls onRefresh as the layout does when a pull is released, so no drag has to be
        // faked.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(body)).onRefresh();
        AppHost.run(2000);
    }

    /**
     * Whether the picture is red in its centre, as the photo picked below.
     */
    private static boolean red(Drawable picture) {
        // Drawing into a fixed 100 by 100 bitmap gives any drawable, whatever its size or type, a
        // pixel at 50,50 to test.
        Bitmap shown = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        picture.setBounds(0, 0, 100, 100);
        picture.draw(new Canvas(shown));
        int centre = shown.getPixel(50, 50);
        // The limits leave room for JPEG noise: a pure red 255,0,0 centre passes and so does
        // 240,20,10, while white fails on green.
        return Color.red(centre) > 200 && Color.green(centre) < 60;
    }

    private Drawable meFace() {
        return ((WgSettingBase) main.findViewById(R.id.fm_personal_face)).getImgLeftView().getDrawable();
    }

    private static String detail(MainActivity main, int id) {
        return ((ItemRingSetting) main.findViewById(id)).getvDetail().getText().toString();
    }

    @Test
    public void meTab() throws Exception {
        LoginTest.loginByPhone(main, "13700000001");
        String[] names = {"来电铃声A", "短信铃声B", "闹钟铃声C"};
        for (int i = 0; i < 3; i++) {
            RingInfo ring = new RingInfo();
            ring.setName(names[i]);
            // updateRing takes slot i + 2, so the names land in slots 2, 3 and 4. The assertions
            // below read them back from the calling, message and alarm rows in that order.
            RingInfoDAO.getInstance(app).updateRing(i + 2, ring);
        }
        // The tab is opened again after the rings are stored so that it reads them; the one from
        // setUp was built before they existed.
        main = LoginTest.meTab();
        AppHost.run(3000);
        assertEquals("13700000001", faceTitle(main));
        assertEquals(names[0], detail(main, R.id.fm_personal_calling_ring));
        assertEquals(names[1], detail(main, R.id.fm_personal_msg_ring));
        assertEquals(names[2], detail(main, R.id.fm_personal_alarm_ring));
        assertEquals("未开通会员", text(main, R.id.tv_vip_tip));
        assertTrue(meFace() instanceof GlideBitmapDrawable);
        int[] rows = {R.id.fm_personal_face, R.id.fm_personal_collected_ring, R.id.fm_personal_about_us,
                R.id.fm_personal_calling_ring, R.id.fm_personal_msg_ring, R.id.fm_personal_alarm_ring};
        Class<?>[] pages = {EditActivity.class, MyRingCollectionActivity.class, AboutActivity.class,
                SearchActivity.class, SearchActivity.class, SearchActivity.class};
        // getNextStartedActivity removes the intent it returns, so each pass sees only the
        // activity its own tap started, paired by index with pages.
        for (int i = 0; i < rows.length; i++) {
            tap(main, rows[i]);
            assertEquals(pages[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
        File song = new File(IdConfigBase.MUSIC_FILE, "song.mp3");
        // An empty file is enough to give the cache clean something to delete in the music folder.
        new FileOutputStream(song).close();
        tap(main, R.id.fm_personal_clean);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing() && song.exists());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.run(2000);
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
        assertFalse(song.exists());
        // The clean removes the folder's files, but the folder itself must remain.
        assertTrue(new File(IdConfigBase.MUSIC_FILE).isDirectory());
    }

    @Test
    public void editProfile() throws Exception {
        LoginTest.loginByPhone(main, "13700000002");
        // a photo taken on the device, kept by MediaStore
        ContentValues photo = new ContentValues();
        photo.put(MediaStore.Images.Media.DISPLAY_NAME, "photo.jpg");
        photo.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The insert returns the new image's content Uri, and its output stream receives an 800 by
        // 600 all-red JPEG, so the album has that photo to show.
        OutputStream out = app.getContentResolver().openOutputStream(
                app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo));
        Bitmap picture = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        EditActivity edit = openEdit();
        tap(edit, R.id.a_edit_face);
        WkAlbumBaseActivity album = opened(WkAlbumBaseActivity.class);
        AppHost.run(1000);
        RecyclerView grid = (RecyclerView) album.findViewById(lib.imgs.R.id.a_wk_album_body);
        // The grid holds two items, with the photo at position 1; that position is clicked below.
        assertEquals(2, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppHost.run(2000);
        // Picking a photo closes the album and puts the picked picture into the editor's face
        // view.
        assertTrue(album.isFinishing());
        assertTrue(red(((ImageView) edit.findViewById(R.id.a_edit_face)).getDrawable()));

        type(edit, R.id.a_edit_name_input, "新名字");
        save(edit);
        assertTrue(edit.isFinishing());
        String avatar = app.getUserInfo().getAvatar_url();
        // uploaded to the local replacement, never to the page's fixed address: the 640 px crop
        assertTrue(avatar, avatar.matches("http://127\\.0\\.0\\.1:\\d+/upload/files/.*"));
        Bitmap uploaded = BitmapFactory.decodeStream(new URL(avatar).openStream());
        // An 800 by 600 picture arrives as 640 by 640, so what was uploaded is the cropped square,
        // not the file as taken.
        assertTrue(uploaded.getWidth() == 640 && uploaded.getHeight() == 640);
        assertEquals("新名字", UserInfoDAO.getInstance(app).getCurrentUser().getUsername());
        // The me tab shows the new face only after a refresh.
        pull(main.findViewById(R.id.fm_personal_body));
        assertTrue(red(meFace()));

        // a save that fails on the network keeps the page open and the profile as it was
        edit = openEdit();
        type(edit, R.id.a_edit_name_input, "没保存的名字");
        // Port 1 on the local host has no listener, so the save's request fails.
        System.setProperty(ServerAddress.PROPERTY, "http://127.0.0.1:1");
        save(edit);
        // The next save in this test needs the stub server to answer, so the server is started
        // before that point.
        StubServer.start();
        assertFalse(edit.isFinishing());
        assertEquals("新名字", UserInfoDAO.getInstance(app).getCurrentUser().getUsername());

        // no new picture: only the name changes
        edit = openEdit();
        type(edit, R.id.a_edit_name_input, "又一个名字");
        save(edit);
        // Saving without picking a picture leaves the avatar URL that the first save stored.
        assertEquals(avatar, app.getUserInfo().getAvatar_url());
        assertEquals("又一个名字", app.getUserInfo().getUsername());
    }

    @Test
    public void logout() throws Exception {
        LoginTest.loginByPhone(main, "13700000003");
        EditActivity edit = openEdit();
        // Logout closes the editor at once, so no run is needed before the checks.
        tap(edit, R.id.a_edit_logout);
        assertTrue(edit.isFinishing());
        assertFalse(UserManager.isLogin());
        // After logout, the stored current user has index 0.
        assertEquals(0, UserInfoDAO.getInstance(app).getCurrentUser().getIndex());
        // The me tab shows the logged-out title only once it is refreshed.
        pull(main.findViewById(R.id.fm_personal_body));
        assertEquals("未登录", faceTitle(main));
    }
}
