package com.beltetix;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * What a device does for the app and Robolectric does not by itself: the replacement servers
 * on loopback, the manifest's services created, bound and started, and the clock run with the
 * servers' replies landing on the main thread.
 */
public class AppHost {
    private static final Map<String, Service> services = new HashMap<>();

    public static Application boot() throws Exception {
        stubserver.StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        services.clear();
        for (ServiceInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_SERVICES).services) {
            Class<? extends Service> type = Class.forName(info.name).asSubclass(Service.class);
            Service service = Robolectric.buildService(type).create().get();
            services.put(info.name, service);
            Intent intent = new Intent(app, type);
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
        for (long t = 0; t < ms; t += 100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedService()) != null) {
                services.get(intent.getComponent().getClassName()).onStartCommand(intent, 0, 1);
            }
        }
    }
}
