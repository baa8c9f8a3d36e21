/*
 * Exposes only the logout button, found once under root. The field stays null if the layout has no
 * view with that id.
 */
package com.welbebex.pharmacist.databinding;

import android.view.View;
import android.widget.Button;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.welbebex.pharmacist.R;

/**
 * Binding for layout/activity_logout_account_0, made by DataBinderMapperImpl from the inflated root.
 */
public class ActivityLogoutAccountBinding extends ViewDataBinding {
    public final Button btnLogout;

    public ActivityLogoutAccountBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        btnLogout = root.findViewById(R.id.btnLogout);
    }
}
