/*
 * Drives the app from its launcher entry through up to five screens under Robolectric, advancing
 * the paused main looper's clock so timed hand-offs fire, and saves each screen's drawn window as
 * a PNG. Native graphics mode makes the drawing produce real pixels, and the qualifiers fix a 360
 * x 640 dp screen at xhdpi.
 */
package com.welbebex.pharmacist;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.transition.Transition;
import android.view.View;

import com.welbebex.pharmacist.ui.LaunchActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * The README's start: the host's part. Starts LaunchActivity as the launcher does, with the
 * permissions granted as a user would, follows each screen it opens and saves a PNG of each
 * under target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends JobTest {

    @Test
    public void start() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), LaunchActivity.class);
        Activity screen = Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
        new File("target/screens").mkdirs();
        // Each pass finishes the screen's entrance and lets 1 s pass before the picture. It then
        // lets 3 s more pass so a delayed startActivity can fire. A screen that starts nothing
        // ends the walk, and five screens cap it.
        for (int i = 1; screen != null && i <= 5; i++) {
            endSharedElementTransition(screen);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            save(screen, "target/screens/" + i + "-" + screen.getClass().getSimpleName() + ".png");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent next = shadowOf(screen).getNextStartedActivity();
            // Only explicit intents can be followed, since the class is loaded from the
            // component's name.
            screen = next == null ? null : Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    /** The platform runs a screen's shared-element enter transition; Robolectric does not, so it is ended here. */
    private static void endSharedElementTransition(Activity a) {
        Transition t = a.getWindow().getSharedElementEnterTransition();
        List<Transition.TransitionListener> listeners = t == null ? null : ReflectionHelpers.getField(t, "mListeners");
        if (listeners != null) {
            // A copy is iterated so a listener that removes itself in onTransitionEnd cannot
            // disturb the loop.
            for (Transition.TransitionListener l : new ArrayList<>(listeners)) {
                l.onTransitionEnd(t);
            }
        }
    }

    private static void save(Activity a, String path) throws Exception {
        View v = a.getWindow().getDecorView();
        // At xhdpi's density of 2, the 360 x 640 dp screen is 720 x 1280 pixels. A decor view with
        // zero size would make createBitmap throw.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream(path)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }
}
