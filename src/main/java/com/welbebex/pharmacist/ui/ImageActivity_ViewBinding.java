/*
 * Binds ImageActivity's photoView field to the R.id.photoView view found in the given source view,
 * failing in findRequiredViewAsType if that view is missing or of another type. unbind clears the
 * field, and a second unbind throws IllegalStateException.
 */
package com.welbebex.pharmacist.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.welbebex.pharmacist.R;

public class ImageActivity_ViewBinding implements Unbinder {
    private ImageActivity target;

    public ImageActivity_ViewBinding(ImageActivity target, View source) {
        this.target = target;

        target.photoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'photoView'", PhotoView.class);
    }

    @Override
    public void unbind() {
        ImageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.photoView = null;
    }
}
