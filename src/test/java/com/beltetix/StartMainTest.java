/*
 * Drives the launch flow and the main screen through Robolectric against AppHost's servers, moving
 * AppHost's clock on so timers and replies finish. start stores the privacy answer before
 * StartActivity is built, next checks which activity the app asked to open, and openMain joins the
 * two with the splash delay and storage grants to reach a running MainActivity. Each test then
 * taps real views and reads back started intents, toasts, dialogs, fragments and stored
 * preferences.
 */
package com.beltetix;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetix.page.activity.AppPrivacyTipsActivity;
import com.beltetix.page.activity.login.StartActivity;
import com.beltetix.page.activity.main.MainActivity;
import com.beltetix.page.dialog.AppPrivacyTipsDialog;
import com.beltetix.page.fragment.main.CategoryFm;
import com.beltetix.page.fragment.main.CheckUpdateDialogFragment;
import com.beltetix.page.fragment.main.RecommandFm;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppOpsManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.security.Permission;

import lib.frame.bean.EventBase;
import lib.frame.utils.SpHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 1 and 2: the start with its privacy prompt, the main screen's tabs and back, the update.
 */
@RunWith(RobolectricTestRunner.class)
public class StartMainTest {
    /**
     * Set anew before each test by AppHost.boot; every helper reads started activities and
     * preferences through it.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = AppHost.boot();
    }

    /** Launches the app as the launcher does, with the privacy answer stored or not. */
    private Activity start(boolean agreed) {
        // The answer must be written before the activity is built, because setup runs its creation
        // at once and the tests show the prompt follows this value: false shows
        // AppPrivacyTipsDialog, true shows none.
        SpHelper.getInstance(app).setBoolean("appIsPrivacy", agreed);
        // The package's own launch intent gives StartActivity the same action and category the
        // launcher sends.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(StartActivity.class, launch).setup().get();
    }

    /**
     * Takes the oldest activity start the app has queued and fails unless it names page; the
     * intent is returned so it can be passed on to buildActivity.
     */
    private Intent next(Class<?> page) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private MainActivity openMain() throws Exception {
        start(true);
        // With the privacy answer already stored, no prompt may appear.
        assertNull(ShadowDialog.getLatestDialog());
        // The splash waits before opening the main screen: after 2900 ms nothing is started, after
        // 200 ms more (3100 ms in all) it is, so the delay lies between those two values.
        AppHost.run(2900);
        assertNull(shadowOf(app).getNextStartedActivity());
        AppHost.run(200);
        // Storage is granted before MainActivity is built, so it is created as on a device where
        // the user already allowed it.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        return main(next(MainActivity.class));
    }

    private MainActivity main(Intent intent) throws Exception {
        // setup takes the activity through creation to a resumed, visible state; the 3000 ms that
        // follow let its requests reach AppHost's servers, their replies be shown and the update
        // prompt come up.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        AppHost.run(3000);
        return main;
    }

    @Test
    public void firstStartAsksPrivacyAndAgreeOpensMain() {
        Activity splash = start(false);
        ImageView bg = splash.findViewById(R.id.a_start_bg);
        // The splash background is checked by the resource it was created from, which Robolectric
        // records for each drawable.
        assertEquals(R.mipmap.default_img, shadowOf(bg.getDrawable()).getCreatedFromResId());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AppPrivacyTipsDialog && dialog.isShowing());
        // Both links open AppPrivacyTipsActivity; only the first start is built, to check that its
        // WebView loaded the privacy page.
        dialog.findViewById(R.id.tvToPrivacyOne).performClick();
        Activity privacy = Robolectric.buildActivity(AppPrivacyTipsActivity.class,
                next(AppPrivacyTipsActivity.class)).setup().get();
        WebView web = privacy.findViewById(R.id.a_web_body);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/app-privacy/privacy.html"));
        dialog.findViewById(R.id.tvToPrivacyTwo).performClick();
        next(AppPrivacyTipsActivity.class);

        // Agreeing stores the answer and starts the main screen with no clock step, so no splash
        // delay applies on this path.
        dialog.findViewById(R.id.tvAppPrivacyOk).performClick();
        assertTrue(SpHelper.getInstance(app).getBoolean("appIsPrivacy", false));
        next(MainActivity.class);
    }

    @Test
    public void declineEndsTheApp() {
        Activity splash = start(false);
        // System.exit must not stop the test JVM, so this SecurityManager turns it into a
        // SecurityException carrying the status; checkPermission is emptied so every other check,
        // including putting the old manager back, still passes.
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.tvAppPrivacyNo).performClick();
            fail("System.exit was not called");
        } catch (SecurityException e) {
            // Status 0 is what declining passes to System.exit.
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restored in finally so later tests run without the exit trap.
            System.setSecurityManager(old);
        }
        // The exception stopped the click at exit, so finishing must have happened before it;
        // declining leaves the stored answer false.
        assertTrue(splash.isFinishing());
        assertFalse(SpHelper.getInstance(app).getBoolean("appIsPrivacy", false));
    }

    @Test
    public void laterStartOpensMainWithTabsAndBackGoesHome() throws Exception {
        MainActivity main = openMain();
        ViewGroup bar = main.findViewById(R.id.a_main_bottomoptionbar);
        int[] names = {R.string.a_main_recommand, R.string.a_main_category,
                R.string.a_main_videolist, R.string.a_main_personal};
        int[] icons = {R.mipmap.hot_red, R.mipmap.catgory, R.mipmap.video, R.mipmap.me};
        // Each tab is a group with its icon at child 0 and its label at child 1; only the first,
        // the recommend tab, starts selected with its red icon.
        assertEquals(4, bar.getChildCount());
        for (int i = 0; i < 4; i++) {
            ViewGroup tab = (ViewGroup) bar.getChildAt(i);
            assertEquals(main.getString(names[i]), ((TextView) tab.getChildAt(1)).getText().toString());
            assertEquals(icons[i], shadowOf(((ImageView) tab.getChildAt(0)).getDrawable()).getCreatedFromResId());
            assertEquals(i == 0, tab.isSelected());
        }

        // Tapping the second tab swaps icons: the tab left turns to its plain icon and the chosen
        // one to its red icon.
        bar.getChildAt(1).performClick();
        ImageView recommendIcon = (ImageView) ((ViewGroup) bar.getChildAt(0)).getChildAt(0);
        ImageView categoryIcon = (ImageView) ((ViewGroup) bar.getChildAt(1)).getChildAt(0);
        assertEquals(R.mipmap.hot, shadowOf(recommendIcon.getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.catgory_red, shadowOf(categoryIcon.getDrawable()).getCreatedFromResId());
        CategoryFm category = null;
        RecommandFm recommend = null;
        // Tabs are switched by hide and show, so the recommend fragment stays in the manager while
        // hidden; the loop keeps the last fragment found of each type.
        for (android.app.Fragment f : main.getFragmentManager().getFragments()) {
            category = f instanceof CategoryFm ? (CategoryFm) f : category;
            recommend = f instanceof RecommandFm ? (RecommandFm) f : recommend;
        }
        assertTrue(category.isVisible());
        assertTrue(recommend.isHidden());

        // Back works as a double press: the first only shows the toast and starts nothing, the
        // second starts a home-category intent.
        main.onBackPressed();
        assertEquals(main.getString(R.string.touch_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        main.onBackPressed();
        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void updateConfirmDownloadsAndInstallsCancelCloses() throws Exception {
        MainActivity main = openMain();
        DialogFragment update = (DialogFragment) main.getFragmentManager()
                .findFragmentByTag(CheckUpdateDialogFragment.class.getName());
        // After openMain's 3000 ms the update prompt is showing, added with its class name as tag.
        assertTrue(update.getDialog().isShowing());
        update.getDialog().findViewById(R.id.tvTipsConfirm).performClick();
        Intent install = null;
        // The download runs on the clock, so it is polled in 100 ms steps, up to 50 steps or 5 s
        // in all, until the install intent is started.
        for (int i = 0; i < 50 && install == null; i++) {
            AppHost.run(100);
            install = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The path points at the downloaded package, which must not be empty.
        assertTrue(new File(install.getData().getPath()).length() > 0);
        // the code hands the file as a file:// Uri, which a device refuses from target 24
        assertEquals("file", install.getData().getScheme());
        assertTrue(app.getApplicationInfo().targetSdkVersion < 24);

        // A fresh MainActivity with no intent shows the prompt again, this time for the cancel
        // path.
        main = main(null);
        update = (DialogFragment) main.getFragmentManager()
                .findFragmentByTag(CheckUpdateDialogFragment.class.getName());
        update.getDialog().findViewById(R.id.tvTipsCancel).performClick();
        // 5000 ms is as long as the confirm path was given, enough for a download to finish had
        // one started.
        AppHost.run(5000);
        assertNull(main.getFragmentManager().findFragmentByTag(CheckUpdateDialogFragment.class.getName()));
        // nothing is downloaded, so no install is asked
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** A ring that could not be set asks for write-settings access only while it is missing; a closed main screen unbinds. */
    @Test
    public void writeSettingsAskedWhileMissingAndUnbindOnClose() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Built without a launch intent, as a direct start of the main screen.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        AppHost.run(1000);
        // as installed, then as the user allows it on the screen that opens
        ShadowAppOpsManager ops = shadowOf(app.getSystemService(AppOpsManager.class));
        // MODE_DEFAULT is how an app op stands before the user chooses, so write-settings access
        // counts as missing.
        ops.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        // The main screen answers event 1005 on the default bus by opening the system
        // write-settings screen, and the next post shows it does so only while access is missing.
        EventBus.getDefault().post(new EventBase(1005));
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        ops.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        EventBus.getDefault().post(new EventBase(1005));
        assertNull(shadowOf(app).getNextStartedActivity());
        // Taking the activity through pause, stop and destroy must release every service it bound.
        c.pause().stop().destroy();
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }
}
