package com.welbebex.pharmacist.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.welbebex.pharmacist.R;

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
        if (noContentLayout == null) {
            ViewStub stub = getView() == null ? null : getView().findViewById(R.id.noContentView);
            if (stub == null) return;
            noContentLayout = stub.inflate();
        }
        noContentLayout.setVisibility(View.VISIBLE);
        TextView tvNoContent = noContentLayout.findViewById(R.id.tv_no_content);
        if (tvNoContent != null) tvNoContent.setText(text);
    }

    protected void hideNoContent() {
        if (noContentLayout != null) noContentLayout.setVisibility(View.GONE);
    }
}
