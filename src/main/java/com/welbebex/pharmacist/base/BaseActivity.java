/*
 * Each screen registers itself when created: with the screen adapter, with the activity stack
 * through a weak reference, and with the default EventBus. onDestroy undoes the last two. Both
 * ways of setting content end in afterContent, so toolbar lookup, intent handling and view setup
 * run exactly once per content set. The no-content helper inflates its ViewStub once and reuses
 * the result; fragments call the same static method.
 */
package com.welbebex.pharmacist.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import butterknife.ButterKnife;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.welbebex.pharmacist.R;
import com.welbebex.pharmacist.event.ClassHolderBase;
import com.welbebex.pharmacist.util.ActivityStack;
import com.welbebex.pharmacist.util.ScreenAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.ref.WeakReference;

/**
 * Base of every screen. Setting the content (a ButterKnife layout through setContentView, or a
 * data-binding layout through setBindingLayout) finds the toolbar, then calls handleIntent and
 * initViews in that order.
 */
public class BaseActivity extends RxAppCompatActivity {

    /**
     * The same object as this, stored in onCreate.
     */
    protected BaseActivity activity;
    protected Toolbar toolbar;
    protected ViewDataBinding binding;
    /**
     * The same reference object is passed to addActivity and removeActivity, so removal gets
     * exactly the entry that was added.
     */
    private WeakReference<Activity> reference;
    private View noContentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        ScreenAdapter.adaptActivity(this);
        reference = new WeakReference<>(this);
        ActivityStack.addActivity(reference);
        // EventBus rejects registration of a class with no @Subscribe method; onMessageEvent below
        // provides one, so subclasses do not need their own.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding has to happen after inflation so ButterKnife can find this layout's views.
        ButterKnife.bind(this);
        afterContent();
    }

    protected void setBindingLayout(int layoutId) {
        // This path skips ButterKnife; subclasses reach their views through binding instead.
        binding = DataBindingUtil.setContentView(this, layoutId);
        afterContent();
    }

    private void afterContent() {
        // Stays null when the layout has no view with the toolbar id.
        toolbar = findViewById(R.id.toolbar);
        // Runs before initViews, so values read from the intent are ready when the views are set
        // up.
        handleIntent(getIntent());
        initViews();
    }

    protected void handleIntent(Intent intent) {
    }

    protected void initViews() {
    }

    /** Makes the toolbar the action bar with a back arrow that closes the screen. */
    protected void initToolbar() {
        // Does nothing on layouts without a toolbar, so it can be called from any initViews.
        if (toolbar == null) return;
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    public void hideKeyboard() {
        View focus = getCurrentFocus();
        if (focus == null) return;
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    /** Lays the content out under a transparent status bar. */
    protected void applyStatusBarStyle() {
        // The content draws under the status bar, so the layout has to leave room for it itself.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /** Shows the layout's noContentView stub with the given text. */
    public void showNoContent(String text) {
        // Searches the whole window. The inflated layout is kept, so later calls only update its
        // text and visibility.
        noContentLayout = showNoContent(getWindow().getDecorView(), noContentLayout, text);
    }

    /**
     * Shows root's noContentView stub with the text, inflating it the first time; gives the shown
     * layout (null when root has no such stub). Screens and fragments share it.
     */
    static View showNoContent(View root, View shown, String text) {
        // A ViewStub can be inflated only once and then leaves the view tree, so callers must keep
        // the returned view and pass it back in.
        if (shown == null) {
            ViewStub stub = root == null ? null : root.findViewById(R.id.noContentView);
            // When there is no stub, null comes back, and the next call searches again.
            if (stub == null) return null;
            shown = stub.inflate();
        }
        shown.setVisibility(View.VISIBLE);
        TextView tvNoContent = shown.findViewById(R.id.tv_no_content);
        if (tvNoContent != null) tvNoContent.setText(text);
        return shown;
    }

    /**
     * Receives events on the main thread; subclasses override it to react, and here it does
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ClassHolderBase event) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate; the bus keeps strong references to registered
        // objects, so without this the destroyed screen would stay reachable.
        EventBus.getDefault().unregister(this);
        ActivityStack.removeActivity(reference);
    }
}
