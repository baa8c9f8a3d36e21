/*
 * Holds the vital-signs screen's view pager and its tab strip. Both are looked up once by id in
 * the inflated root while the binding is being built.
 */
package com.welbebex.pharmacist.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.welbebex.pharmacist.R;

/**
 * Binding for layout/activity_vital_signs_0, made by DataBinderMapperImpl from the inflated root.
 */
public class ActivityVitalSignsBinding extends ViewDataBinding {
    public final ViewPager viewPager;
    public final TabLayout tabLayout;

    public ActivityVitalSignsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // The lookups run after the super constructor and are never repeated, so each final field
        // keeps whatever view was found at that moment.
        viewPager = root.findViewById(R.id.viewPager);
        tabLayout = root.findViewById(R.id.tabLayout);
    }
}
