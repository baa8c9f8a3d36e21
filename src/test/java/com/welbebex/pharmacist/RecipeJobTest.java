/*
 * Drives the main screen's two recipe tabs, the recipe detail and image viewer, and the
 * audited-recipes list against the test backend. The helpers find a tab by its fragment's
 * recipeType argument, tap or scroll its RecyclerView, and advance the main looper so asynchronous
 * pages land. settle() is for waits where no visible count changes. Paging follows one fixture: a
 * first page of 10 rows, a short second page that brings the list to 13, then no further growth.
 * Failure cases call backend.setFailing on one endpoint, then switch it back off to check
 * recovery.
 */
package com.welbebex.pharmacist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.navigation.NavigationView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.welbebex.pharmacist.ui.ImageActivity;
import com.welbebex.pharmacist.ui.MainActivity;
import com.welbebex.pharmacist.ui.MyAuditRecipeActivity;
import com.welbebex.pharmacist.ui.RecipeDetailActivity;
import com.welbebex.pharmacist.util.PreferenceUtils;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;

/** J8 pending lists, J12 recipe image, J15 my audited recipes, and the paging rules. */
public class RecipeJobTest extends JobTest {

    /**
     * Saves the login and the profile fields the drawer header shows, with auditNeedFace 0, before
     * starting the main screen. Writing them first means the screen finds them when it is created.
     */
    static MainActivity main(int infoId, int userId, String ca, String name) {
        loggedIn(infoId, userId, ca);
        PreferenceUtils.putString("name", name);
        PreferenceUtils.putString("enterPriseName", "康民大药房连锁");
        PreferenceUtils.putInt("auditNeedFace", 0);
        return start(MainActivity.class, null);
    }

    /** The root view of the tab's RecipeListFragment (0 electronic, 1 image). */
    static View tab(MainActivity a, int type) {
        // Scans the attached fragments and returns the view of the first whose recipeType argument
        // equals type. Fragments without arguments are skipped. It throws if no tab matches.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("recipeType") == type) return f.getView();
        }
        throw new AssertionError("no tab " + type);
    }

    static RecyclerView rows(View root) {
        return root.findViewById(R.id.recyclerView);
    }

    static int count(RecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }

    /** Taps row i of the list (scrolled into view first). */
    static void tapRow(RecyclerView rv, int i) {
        // Scrolling first makes sure a view holder exists for row i;
        // findViewHolderForAdapterPosition gives null for rows that are not laid out.
        rv.scrollToPosition(i);
        shadowOf(Looper.getMainLooper()).idle();
        rv.findViewHolderForAdapterPosition(i).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Flings the list to its last row and lets it come to rest. */
    static void scrollToEnd(RecyclerView rv) {
        // The smooth scroll animates on the main looper, so 3 seconds of fake time let it reach
        // the last row. Reaching the last row is what asks for the next page.
        rv.smoothScrollToPosition(count(rv) - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Lets a backend call that may change nothing come back. */
    static void settle() {
        // Runs 30 rounds of a real 10 ms sleep and a looper idle, giving a background reply about
        // 300 ms to arrive and run. There is no count change to poll for here.
        for (int i = 0; i < 30; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Pull to refresh: the spinner's end-of-drag animation does not run here, so its listener is called as that end would. */
    static void pull(SwipeRefreshLayout srl) throws Exception {
        // The private mListener is read by reflection because SwipeRefreshLayout offers a setter
        // for it but no getter.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Sets the spinner on first, as a real pull would, so the screen's refresh handling is the
        // thing that turns it off.
        srl.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(srl)).onRefresh();
    }

    @Test
    public void j8_pendingListsPageRefreshHintAndProfile() throws Exception {
        MainActivity a = main(1, 101, "0", "张明");
        RecyclerView electronic = rows(tab(a, 0)), image = rows(tab(a, 1));
        // The electronic tab's first page has 10 rows and the image tab has 2.
        until(() -> count(electronic) == 10 && count(image) == 2);
        View head = ((NavigationView) a.findViewById(R.id.navigationView)).getHeaderView(0);
        assertEquals("张明", ((TextView) head.findViewById(R.id.nameMe)).getText().toString());
        // The drawer header shows the stored name and the infoId after "ID:", here "ID:1".
        assertEquals("ID:1", ((TextView) head.findViewById(R.id.idMe)).getText().toString());

        scrollToEnd(electronic);
        // The second page adds 3 rows: 10 + 3 = 13.
        until(() -> count(electronic) == 13);

        TextView hint = tab(a, 0).findViewById(R.id.tvNewRecipeHint);
        // An incoming chat text message to user 101 makes the new-recipe hint show on the
        // electronic tab.
        EMClient.getInstance().chatManager().receiveMessages(EMMessage.createTextMessage("3", "101", "新处方"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, hint.getVisibility());

        pull(tab(a, 0).findViewById(R.id.swipeRefreshLayout));
        // A refresh reloads page 1 only, back from 13 to 10 rows, and hides the hint.
        until(() -> count(electronic) == 10 && hint.getVisibility() == View.GONE);
    }

    @Test
    public void j12_recipeImageFullScreenTapCloses() throws Exception {
        // The recipe's picture, as the pharmacy put it in the bucket.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 200x300 PNG is PUT to the fake storage endpoint at the path the image tab's
        // first recipe points to, so the viewer has a picture to load.
        ImageIO.write(new BufferedImage(200, 300, BufferedImage.TYPE_INT_RGB), "png", png);
        new OkHttpClient().newCall(new Request.Builder().url(backend.ossEndpoint() + "/recipe/image_5.jpg")
                .put(RequestBody.create(null, png.toByteArray())).build()).execute().close();
        MainActivity a = main(1, 101, "0", "张明");
        RecyclerView image = rows(tab(a, 1));
        until(() -> count(image) == 2);
        tapRow(image, 0);
        // The detail screen is started by hand with the intent that the row tap produced.
        RecipeDetailActivity detail = start(RecipeDetailActivity.class, next(a));
        click(detail, R.id.ivRecipe);
        Intent open = next(detail);
        assertEquals(ImageActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getStringExtra("imagePath").endsWith("/recipe/image_5.jpg"));
        ImageActivity viewer = start(ImageActivity.class, open);
        PhotoView photo = viewer.findViewById(R.id.photoView);
        // The image loads asynchronously, so the taps wait until the PhotoView has a drawable.
        until(() -> photo.getDrawable() != null);
        long t = SystemClock.uptimeMillis();
        // A double tap zooms and leaves the screen open.
        tap(photo, t);
        // The second tap follows 150 ms after the first, close enough to count as a double tap.
        // One second of looper time lets the zoom animation finish.
        tap(photo, t + 150);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(photo.getScale() > 1);
        assertFalse(viewer.isFinishing());
        // A single tap on the picture closes it.
        tap(photo, SystemClock.uptimeMillis());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(viewer.isFinishing());
    }

    /** A finger going down at the middle of the view at the given time, and up 50 ms later. */
    private static void tap(View v, long time) {
        // Both events share the down time; the up event's time is 50 ms later, at the centre of
        // the view.
        v.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f, 0));
    }

    @Test
    public void j15_myAuditedRecipesOpenInViewMode() {
        MainActivity a = main(1, 101, "0", "张明");
        // Calls the navigation listener directly with the check-order menu item instead of opening
        // the drawer.
        a.onNavigationItemSelected(((NavigationView) a.findViewById(R.id.navigationView)).getMenu().findItem(R.id.menuCheckOrder));
        Intent open = next(a);
        assertEquals(MyAuditRecipeActivity.class.getName(), open.getComponent().getClassName());
        MyAuditRecipeActivity mine = start(MyAuditRecipeActivity.class, open);
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        until(() -> count(list) == 2);
        tapRow(list, 1);
        RecipeDetailActivity detail = start(RecipeDetailActivity.class, next(mine));
        // Opened from the audited list, the detail hides the audit controls. Once loaded, the
        // audited text contains the passed status and the auditor's name.
        assertEquals(View.GONE, detail.findViewById(R.id.llAudit).getVisibility());
        until(() -> ((TextView) detail.findViewById(R.id.tvAudited)).getText().toString().contains("审核通过"));
        assertTrue(((TextView) detail.findViewById(R.id.tvAudited)).getText().toString().contains("张明"));
    }

    /** A failed load stops the spinner with a toast; pulling again loads the list. */
    @Test
    public void failedLoadStopsSpinnerAndPullLoadsAgain() throws Exception {
        // The list endpoint fails before the screen starts, so the very first load fails.
        backend.setFailing("pharmacist/listRecipe.tz", true);
        MainActivity a = main(1, 101, "0", "张明");
        SwipeRefreshLayout spinner = tab(a, 0).findViewById(R.id.swipeRefreshLayout);
        // Waits for the toast and for the spinner to stop together, since both follow the same
        // failed reply.
        until(() -> "网络错误，请检查网络连接".equals(toast()) && !spinner.isRefreshing());
        backend.setFailing("pharmacist/listRecipe.tz", false);
        pull(spinner);
        // The tab and its list are looked up again on every poll.
        until(() -> count(rows(tab(a, 0))) == 10 && !spinner.isRefreshing());
    }

    /** My audited recipes that fail to load take the progress away. */
    @Test
    public void myAuditedFailedLoadHidesProgress() {
        // The endpoint is set to fail before the screen starts, so its first load fails.
        loggedIn(1, 101, "0");
        backend.setFailing("pharmacist/listMyRecipe.tz", true);
        MyAuditRecipeActivity mine = start(MyAuditRecipeActivity.class, null);
        // A failed load hides the loading progress and shows the network-error toast.
        until(() -> mine.findViewById(R.id.progressLoading).getVisibility() == View.GONE);
        assertEquals("网络错误，请检查网络连接", toast());
    }

    /** A short last page, then a page past the end: the list keeps its rows once, with no empty view. */
    @Test
    public void pagingStopsAtTheEnd() {
        MainActivity a = main(1, 101, "0", "张明");
        RecyclerView electronic = rows(tab(a, 0));
        until(() -> count(electronic) == 10);
        scrollToEnd(electronic);
        until(() -> count(electronic) == 13);
        // Two more passes, each scrolling from the top to the end, ask for pages past the last.
        // settle() gives each call time to return, because the count must stay 13.
        for (int i = 0; i < 2; i++) {
            electronic.scrollToPosition(0);
            shadowOf(Looper.getMainLooper()).idle();
            scrollToEnd(electronic);
            settle();
        }
        assertEquals(13, count(electronic));
        // tv_no_content is absent from the tab's view tree, so no empty view was added to the
        // list.
        assertNull(tab(a, 0).findViewById(R.id.tv_no_content));
    }
}
