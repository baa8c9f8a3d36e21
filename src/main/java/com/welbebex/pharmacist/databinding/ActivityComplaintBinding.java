/*
 * Wraps the complaint layout. Each of the five included rows gets its own
 * LayoutComplaintItemBinding built on that included view, and the submit button is looked up
 * directly. Lookups happen once in the constructor, so a missing id leaves that field null for the
 * life of the binding.
 */
package com.welbebex.pharmacist.databinding;

import android.view.View;
import android.widget.Button;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.welbebex.pharmacist.R;

/**
 * Binding for layout/activity_complaint_0, made by DataBinderMapperImpl from the inflated root.
 */
public class ActivityComplaintBinding extends ViewDataBinding {
    public final LayoutComplaintItemBinding layoutEroticism;
    public final LayoutComplaintItemBinding layoutDefraud;
    public final LayoutComplaintItemBinding layoutHarass;
    public final LayoutComplaintItemBinding layoutSensitiveInfo;
    public final LayoutComplaintItemBinding layoutElse;
    public final Button btnSubmit;

    public ActivityComplaintBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // Each item binding shares this binding's component and searches only inside its own
        // included view.
        layoutEroticism = new LayoutComplaintItemBinding(bindingComponent, root.findViewById(R.id.layout_eroticism));
        layoutDefraud = new LayoutComplaintItemBinding(bindingComponent, root.findViewById(R.id.layout_defraud));
        layoutHarass = new LayoutComplaintItemBinding(bindingComponent, root.findViewById(R.id.layout_harass));
        layoutSensitiveInfo = new LayoutComplaintItemBinding(bindingComponent, root.findViewById(R.id.layout_sensitive_info));
        layoutElse = new LayoutComplaintItemBinding(bindingComponent, root.findViewById(R.id.layout_else));
        btnSubmit = root.findViewById(R.id.btnSubmit);
    }
}
