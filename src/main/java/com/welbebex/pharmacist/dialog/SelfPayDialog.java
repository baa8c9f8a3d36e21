/*
 * Shows the self-pay notice as a dialog fragment. onCreateView inflates dialog_self_pay and makes
 * its confirm button dismiss the dialog; it keeps no other state and returns no result.
 */
package com.welbebex.pharmacist.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.welbebex.pharmacist.R;

/**
 * Self-pay notice shown over the medicare pay screen; its confirm button closes it.
 */
public class SelfPayDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = DataBindingUtil.inflate(inflater, R.layout.dialog_self_pay, container, false).getRoot();
        // The click only dismisses, so closing the dialog this way has the same effect as any
        // other dismissal.
        view.findViewById(R.id.btnConfirm).setOnClickListener(v -> dismiss());
        return view;
    }
}
