/*
 * Each test boots a fresh process, signs in a user by hand and seeds that user's ring records
 * directly in the database. It then launches the app through the start screen to the main screen
 * and reaches a page from the me tab. Pages are built from the intents the app recorded, taken in
 * the order they were started. The collection test checks which rings the list shows, then drags
 * the list down and ends the spinner's animation so that it reloads. The about test checks the
 * version text and that both links start the privacy page.
 */
package com.beltetix;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetix.base.App;
import com.beltetix.bean.RingInfo;
import com.beltetix.bean.UserInfo;
import com.beltetix.db.dao.RingInfoDAO;
import com.beltetix.page.activity.AppPrivacyTipsActivity;
import com.beltetix.page.activity.login.StartActivity;
import com.beltetix.page.activity.main.MainActivity;
import com.beltetix.page.activity.setting.AboutActivity;
import com.beltetix.page.activity.setting.MyRingCollectionActivity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import lib.frame.utils.SpHelper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 7: my collection and about, opened from the me tab.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionAboutTest {
    private App app;

    @Before
    public void setUp() throws Exception {
        // Boot resets the singletons and servers, so rings or users stored by one test never reach
        // another.
        app = (App) AppHost.boot();
    }

    /** A later start to the main screen, then a tap on the me tab and on one of its rows. */
    private Activity fromMeTab(int row, Class<? extends Activity> page) throws Exception {
        // With the stored "appIsPrivacy" flag set and both storage permissions granted, the launch
        // ends in MainActivity, which next() asserts.
        SpHelper.getInstance(app).setBoolean("appIsPrivacy", true);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.buildActivity(StartActivity.class).setup();
        // Advances the clock 3.1 s in 31 steps of 100 ms, so the start screen's timed work runs
        // and records the next start.
        AppHost.run(3100);
        // getNextStartedActivity consumes each recorded start, so this must be the first start
        // after the start screen's.
        Activity main = Robolectric.buildActivity(MainActivity.class, next(MainActivity.class)).setup().get();
        ((ViewGroup) main.findViewById(R.id.a_main_bottomoptionbar)).getChildAt(3).performClick();
        main.findViewById(row).performClick();
        // Building from the recorded intent hands the row's extras to the page.
        return Robolectric.buildActivity(page, next(page)).setup().get();
    }

    private Intent next(Class<?> page) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // If nothing was started, the intent is null and this throws a NullPointerException rather
        // than failing the assertion.
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private void login(String id) {
        // Gson parses the lenient JSON with unquoted names and single quotes; id 9001 gives the
        // username 13800009001.
        app.setUserInfo(new Gson().fromJson("{userid:'" + id + "',username:'1380000" + id + "'}", UserInfo.class));
    }

    private void collect(String songId, String name, int status) {
        RingInfo ring = new RingInfo();
        ring.setSong_id(songId);
        ring.setName(name);
        ring.setStatus(status);
        // The ring is stored under whichever user login() made current last, which the first test
        // relies on.
        RingInfoDAO.getInstance(app).updateRing(ring);
    }

    private List<String> names(ViewGroup list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.item_recommand_ring_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void collectionListsUserRingsAndPullDownReloads() throws Exception {
        login("9002");
        // Belongs to user 9002, so 9001's list must leave it out.
        collect("1003", "远方的歌", 1);
        login("9001");
        collect("1001", "街角序曲", 1);
        collect("1002", "星河漫步", 0);
        Activity page = fromMeTab(R.id.fm_personal_collected_ring, MyRingCollectionActivity.class);
        AppHost.run(500);
        ViewGroup list = page.findViewById(R.id.a_my_ring_collection_list);
        assertEquals("[街角序曲]", names(list).toString());

        // Only the database changes here; the list shows the ring only after the pull-down reload.
        collect("1002", "星河漫步", 1);
        ViewGroup body = page.findViewById(R.id.a_my_ring_collection_body);
        long t = SystemClock.uptimeMillis();
        // The drag runs from y 50 to y 1000: 48 MOVE events at y 60, 80 … 1000, all stamped with
        // the same time t.
        body.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 60; y <= 1000; y += 20) {
            body.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        body.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 1000, 0));
        // Robolectric draws no frames: end the spinner's animation, whose end starts the refresh.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        end.invoke(body.getChildAt(1)); // the spinner
        AppHost.run(1000);
        // The ring loaded earlier stays first, and the newly collected one follows it.
        assertEquals("[街角序曲, 星河漫步]", names(list).toString());
    }

    @Test
    public void aboutShowsVersionAndLinksOpenPrivacy() throws Exception {
        Activity about = fromMeTab(R.id.fm_personal_about_us, AboutActivity.class);
        // The expected text is the versionName the package manager reports for the app.
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        assertEquals(version, ((TextView) about.findViewById(R.id.a_setting_about_version)).getText().toString());
        about.findViewById(R.id.tvAboutActivityOne).performClick();
        // next() consumes the first start, so the second check sees only the start caused by the
        // second link.
        next(AppPrivacyTipsActivity.class);
        about.findViewById(R.id.tvAboutActivityTwo).performClick();
        next(AppPrivacyTipsActivity.class);
    }
}
