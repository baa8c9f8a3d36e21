/*
 * Inflates getLayoutId without attaching it to the container and binds ButterKnife to that view.
 * initViews then runs in onViewCreated, so bound views are ready. activity is cast from the attach
 * context, so the host must be an Activity or a ClassCastException follows.
 */
package com.welbebex.pharmacist.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Base of the screens' fragments: inflates getLayoutId(), binds ButterKnife, then calls initViews.
 */
public abstract class BaseFragment extends Fragment {

    protected Activity activity;
    private View noContentLayout;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // Cleared for each new view, because a kept stub result would belong to the view hierarchy
        // that was thrown away.
        noContentLayout = null;
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    /** Shows the layout's noContentView stub with the given text. */
    protected void showNoContent(String text) {
        // getView is null before the view is created and after it is destroyed; then nothing is
        // shown and the field is set to null.
        noContentLayout = BaseActivity.showNoContent(getView(), noContentLayout, text);
    }

    /**
     * Does nothing until showNoContent has inflated the stub.
     */
    protected void hideNoContent() {
        if (noContentLayout != null) noContentLayout.setVisibility(View.GONE);
    }
}
