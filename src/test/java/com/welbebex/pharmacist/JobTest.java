/*
 * Base for the job tests. A backend is started once for the class, and its addresses go into
 * system properties before any app code runs. Each test then begins with the backend reset and the
 * chat client reachable. The static helpers share Robolectric's paused main looper: they start
 * activities, read started intents, toasts and dialogs, and advance work with until, which idles
 * and sleeps so answers arriving on other threads can be posted back.
 */
package com.welbebex.pharmacist;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.core.content.FileProvider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hyphenate.chat.EMClient;
import com.welbebex.pharmacist.util.PreferenceUtils;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.BooleanSupplier;

import backend.StubBackend;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Runs a job against the backend's replacement from stubs/, which the app reaches by its settings. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    protected static final StubBackend backend;

    static {
        try {
            // A static initializer can't throw a checked exception, so the IOException is rethrown
            // unchecked, and the class then fails to load.
            backend = StubBackend.start(0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // The properties are set in the same static block, before any test builds an activity that
        // reads them.
        System.setProperty("pharmacist.baseUrl", backend.baseUrl());
        System.setProperty("pharmacist.ossEndpoint", backend.ossEndpoint());
        System.setProperty("pharmacist.ossAccessKeyId", "test");
        System.setProperty("pharmacist.ossAccessKeySecret", "test");
    }

    @Before
    public void resetBackend() {
        backend.reset();
        // Each test starts from a reset backend and a reachable chat client, whatever an earlier
        // test changed.
        EMClient.getInstance().setReachable(true);
        // FileProvider keeps its roots in a static cache, which would still name an earlier test's data folder.
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /** Saves a pharmacist's login (info id, user id, CA flag) as a successful login does. */
    protected static void loggedIn(int infoId, int userId, String isSupportCaSign) {
        PreferenceUtils.putInt("infoId", infoId);
        PreferenceUtils.putInt("userId", userId);
        PreferenceUtils.putString("isSupportCaSign", isSupportCaSign);
        AppHelper.loadInfoId();
    }

    /** The backend's answer to a call made outside the app, e.g. "pharmacist/login.tz?uname=...". */
    protected static JsonObject ask(String call) {
        try {
            // The call is appended to baseUrl as it stands, and the body must be a JSON object or
            // getAsJsonObject throws.
            return JsonParser.parseString(new OkHttpClient().newCall(new Request.Builder().url(backend.baseUrl() + call).build())
                    .execute().body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Runs the main looper until the answer of an asynchronous call has come back. */
    protected static void until(BooleanSupplier done) {
        // Runs at most 1000 rounds of idle plus a 10 ms sleep, about 10 s, then one last idle and
        // an assert that fails with "timed out". A condition that is already true skips straight
        // to that last idle.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs create, start, post-create, resume and visible, so the activity is laid out
        // and can take input on return.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The alert dialog that shows, or null. */
    protected static AlertDialog alert() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Unlike a plain latest-dialog lookup, a dismissed alert counts as none.
        return d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
    }

    /** Waits until the loading dialog of the screen's request has closed. */
    protected static void loaded() {
        until(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // Having no dialog at all also counts as loaded.
            return d == null || !d.isShowing();
        });
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling after the click runs what the click handler posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
