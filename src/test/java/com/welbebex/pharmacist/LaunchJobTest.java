/*
 * Drives the launch screen under Robolectric. Each routing case marks the needed permissions as
 * granted, starts the screen, then advances the main looper's fake clock past the splash delay,
 * and finally reads the next started activity. The cases cover a missing login, a saved login,
 * Back during the delay, and a refused permission. The refusal case skips grant() and feeds a
 * denied result straight into onRequestPermissionsResult.
 */
package com.welbebex.pharmacist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.welbebex.pharmacist.ui.LaunchActivity;
import com.welbebex.pharmacist.ui.LoginActivity;
import com.welbebex.pharmacist.ui.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** J1: splash and routing. */
public class LaunchJobTest extends JobTest {

    /**
     * Marks the camera and both external-storage permissions as granted on the Robolectric
     * application, so the screen finds them held when it checks.
     */
    private static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private LaunchActivity launchGranted() {
        grant();
        LaunchActivity a = start(LaunchActivity.class, null);
        // Runs main-looper tasks due within 3 seconds of fake time. That covers the splash delay;
        // with a shorter wait, no activity would have been started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return a;
    }

    @Test
    public void j1_withoutLoginGoesToLogin() {
        LaunchActivity a = launchGranted();
        // With no saved login, the splash routes to the login screen and finishes itself.
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void j1_savedLoginGoesToMain() {
        // Saves a login as infoId 1, userId 101 with CA flag "0", which sends the splash to the
        // main screen instead.
        loggedIn(1, 101, "0");
        LaunchActivity a = launchGranted();
        assertEquals(MainActivity.class.getName(), next(a).getComponent().getClassName());
    }

    /** Back during the delay closes the splash, and nothing opens after it. */
    @Test
    public void j1_backDuringDelayOpensNothing() {
        grant();
        // setup() takes the activity through create, start and resume, so the delay is already
        // scheduled before Back is pressed.
        ActivityController<LaunchActivity> c = Robolectric.buildActivity(LaunchActivity.class).setup();
        c.get().onBackPressed();
        // The lifecycle is run to destroy before any time passes, so a delayed routing task still
        // queued would fire on a dead screen; the null check below shows nothing is started.
        c.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(next(c.get()));
    }

    @Test
    public void j1_refusedPermissionToastsAndCloses() {
        // Started without grant(); the denied result for the camera is delivered by hand with
        // request code 0.
        LaunchActivity a = start(LaunchActivity.class, null);
        a.onRequestPermissionsResult(0, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        // A refusal shows a toast and closes the splash, instead of routing anywhere.
        assertEquals("没有权限APP无法正常使用", toast());
        assertTrue(a.isFinishing());
    }
}
