/*
 * run follows the chain of started intents. Each activity is built from its intent, then the main
 * looper advances in half-second steps until the activity starts another one or 40 steps pass. Its
 * decor view and its laid-out popups are then drawn to PNG files named by screen number and class.
 * main prints each failure's trace and exits with 0 only when the test passed.
 */
package com.dorrovik.bouncespace;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.WindowManagerGlobal;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start: the app on a phone, which Robolectric plays under a JUnit runner, so main
 * hands this class to JUnitCore. It starts the manifest's launcher activity, lets the clock run,
 * starts each activity the app starts and writes each screen (and each popup over it) to
 * target/screens/ as it leaves it, or after 20 seconds on the last one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Phone {

    /**
     * JUnitCore runs the class under RobolectricTestRunner, which supplies the Android environment
     * that a plain main would lack.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Phone.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Screen numbers start at 1, and the loop ends after a screen that starts nothing within
        // its wait.
        for (int screen = 1; intent != null; screen++) {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            Intent next = null;
            // The wait is at most 40 steps of 500 ms, or 20 s of clock; a screen that starts
            // another at 3.2 s is caught after its 7th step, at 3.5 s.
            for (int tick = 0; tick < 40 && next == null; tick++) {
                ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
                // Only the first activity started in a step is followed.
                next = shadowOf(activity).getNextStartedActivity();
            }
            // The screen is written after the wait, so it shows the state at the moment the next
            // activity started, not its first frame.
            writeScreen(activity, screen + "-" + type.getSimpleName());
            intent = next;
        }
    }

    private static void writeScreen(Activity activity, String name) throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        int popup = 0;
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root == activity.getWindow().getDecorView()) {
                writePng(root, new File(dir, name + ".png"));
            } else if (activityOf(root.getContext()) == activity && root.getWidth() > 0) {
                writePng(root, new File(dir, name + "-popup" + ++popup + ".png"));
            }
        }
    }

    private static Activity activityOf(Context context) {
        // Unwraps ContextWrapper layers until an Activity appears; a context that is neither gives
        // null.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private static void writePng(View view, File file) throws Exception {
        // ARGB_8888 keeps transparency, and the quality of 100 has no effect on PNG, which is
        // lossless.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}
