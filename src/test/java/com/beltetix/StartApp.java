package com.beltetix;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start on its host, Robolectric: with AppHost (the replacement servers, the
 * services), launches the manifest's launcher activity, runs the clock, follows each activity the app starts and saves a
 * picture of each screen in target/screens. -Dtaps=idName,... taps those views, in order, as a
 * user would, e.g. -Dtaps=tvAppPrivacyOk to agree to the privacy prompt of a first start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Screens go under the working directory; mkdirs in start() creates the folder, and earlier
     * pictures are overwritten only where a name repeats.
     */
    private final File screens = new File("target/screens");
    /**
     * Prefixes each file name, so pictures sort in the order they were taken.
     */
    private int count;

    @Test
    public void start() throws Exception {
        Application app = AppHost.boot();
        Deque<String> taps = new ArrayDeque<>();
        // The default "" splits to one empty entry, which is dropped along with blanks, so no
        // -Dtaps means no taps.
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (!tap.trim().isEmpty()) {
                taps.add(tap.trim());
            }
        }
        screens.mkdirs();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Ends when the app starts nothing more, or starts an intent without a component, such as
        // the home screen.
        while (intent != null && intent.getComponent() != null) {
            Class<? extends Activity> page = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(page, intent).setup().get();
            // The clock runs before the picture, so the screen shows the servers' replies.
            intent = run(app);
            save(activity.getWindow().getDecorView(), page.getSimpleName());
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                save(dialog.getWindow().getDecorView(), page.getSimpleName() + "-dialog");
            }
            // Taps go on only while this page has started nothing. A tap that starts a page ends
            // this loop, and the remaining taps go to that page.
            while (intent == null && !taps.isEmpty()) {
                String tap = taps.poll();
                int id = app.getResources().getIdentifier(tap, "id", app.getPackageName());
                // A showing dialog covers the activity, so it is searched first.
                View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
                view = view != null ? view : activity.findViewById(id);
                // An unknown name, or a click with no listener, prints "(not found)" and the taps
                // go on.
                System.out.println("tap: " + tap + (view != null && view.performClick() ? "" : " (not found)"));
                intent = run(app);
                save(activity.getWindow().getDecorView(), page.getSimpleName() + "-" + tap);
            }
        }
    }

    /**
     * Moves the clock on for 5 seconds, as a device would, letting replies from the servers land;
     * returns the next activity the app started, if any.
     */
    private Intent run(Application app) throws InterruptedException {
        AppHost.run(5000);
        return shadowOf(app).getNextStartedActivity();
    }

    private void save(View view, String name) throws Exception {
        // Bitmap.createBitmap throws for a width or height of 0, so a view not laid out is
        // skipped.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // For example, the third picture taken on a dialog is "03-StartActivity-dialog.png".
        File file = new File(screens, String.format("%02d-%s.png", ++count, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getAbsolutePath() + " (" + name + ")");
    }
}
