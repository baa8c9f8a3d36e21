/*
 * Wires the settings screen's four entries to its onClick through debouncing listeners. It writes
 * nothing into the activity's fields; it only keeps each view so unbind can detach its listener.
 * unbind may run once: it clears the target and then removes all four listeners.
 */
package com.welbebex.pharmacist.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welbebex.pharmacist.R;

public class SettingActivity_ViewBinding implements Unbinder {

    /**
     * Nulled first in unbind, so a null here makes a repeated unbind throw.
     */
    private SettingActivity target;

    private View contactServiceView;

    private View privacyAgreementView;

    private View logoutView;

    private View clearCacheView;


    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // The description names only the method because no field is bound; a missing id fails with
        // this text at bind time.
        view = Utils.findRequiredView(source, R.id.contactService, "method 'onClick'");
        contactServiceView = view;
        // Each listener forwards the tapped view, so onClick tells the entries apart by id. The
        // debounce drops a tap that follows too closely on another, which keeps a double tap from
        // opening two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.clearCache, "method 'onClick'");
        clearCacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.logout, "method 'onClick'");
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.privacyAgreement, "method 'onClick'");
        privacyAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;


        // Listeners are removed from the kept views and the references dropped, so the views no
        // longer point back to the activity.
        contactServiceView.setOnClickListener(null);
        contactServiceView = null;
        clearCacheView.setOnClickListener(null);
        clearCacheView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
        privacyAgreementView.setOnClickListener(null);
        privacyAgreementView = null;
    }
}
