package com.beltetix;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Looper;

import com.beltetix.db.dao.RingInfoDAO;
import com.beltetix.db.dao.UserInfoDAO;
import com.beltetix.logic.LogicMain;
import com.beltetix.logic.LogicRing;
import com.beltetix.music.LogicMusicPlayer;
import com.beltetix.music.Player;
import com.beltetix.page.dialog.VideoRingWindow;
import com.beltetix.tools.UserManager;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import lib.frame.logic.LogicBase;
import lib.frame.logic.LogicImgShow;
import lib.frame.module.download.LogicDownload;
import lib.frame.module.upload.LogicUploader;
import lib.frame.utils.SpHelper;
import wk.img.tutu.LogicImgTutu;

import static org.robolectric.Shadows.shadowOf;

/**
 * What a device does for the app and Robolectric does not by itself: a fresh process (no
 * singleton or page of an earlier run left), the replacement servers on loopback, the manifest's
 * services created, bound and started, and the clock run with the servers' replies landing on the
 * main thread.
 */
public class AppHost {
    private static final Map<String, Service> services = new HashMap<>();
    private static final Class<?>[] SINGLETONS = {EventBus.class, UserManager.class, UserInfoDAO.class,
            RingInfoDAO.class, LogicMain.class, LogicRing.class, LogicMusicPlayer.class, LogicDownload.class,
            LogicUploader.class, LogicBase.class, LogicImgShow.class, SpHelper.class, LogicImgTutu.class,
            VideoRingWindow.class};
    private static int binds;

    public static Application boot() throws Exception {
        // Each static field whose type is its own class is nulled, so no instance from an earlier
        // test stays reachable through it. Static fields of other types are left as they are.
        for (Class<?> type : SINGLETONS) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        // Static too, but not of Player's own type, so the loop above leaves it alone.
        Player.musicId = "-1";
        // Counts the bind records that run has skipped; it is compared with the new application's
        // connection lists.
        binds = 0;
        // Started before any page or service exists, so the first requests find the servers.
        stubserver.StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        services.clear();
        for (ServiceInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_SERVICES).services) {
            Class<? extends Service> type = Class.forName(info.name).asSubclass(Service.class);
            // Only created here; onStartCommand comes later, from run, when the app starts the
            // service.
            Service service = Robolectric.buildService(type).create().get();
            services.put(info.name, service);
            Intent intent = new Intent(app, type);
            // Makes bindService with this intent connect to this same instance.
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                    new ComponentName(app, type), service.onBind(intent));
        }
        return app;
    }

    /**
     * Moves the clock on by ms, in steps, letting the servers' replies land and delivering the
     * services that the app started.
     */
    public static void run(long ms) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Runs in 100 ms steps, so ms rounds up: run(150) moves the clock 200 ms.
        for (long t = 0; t < ms; t += 100) {
            // Real time for the servers' threads to post their replies before the looper runs.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedService()) != null) {
                // Robolectric records a bind as a start too; a bind starts nothing
                if (binds < shadowOf(app).getBoundServiceConnections().size()
                        + shadowOf(app).getUnboundServiceConnections().size()) {
                    binds++;
                    continue;
                }
                // A service missing from the manifest has no entry here and throws. The start id
                // is always 1.
                services.get(intent.getComponent().getClassName()).onStartCommand(intent, 0, 1);
            }
        }
    }
}
