// Stand-in for PhotoView 2 (com.github.chrisbanes.photoview.PhotoView), which no registry here serves: the served
// PhotoView 1.2.4 zooms (double tap, pinch), and a single tap on the picture goes to the click listener.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

public class PhotoView extends uk.co.senab.photoview.PhotoView {

    public PhotoView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        // Only taps on the picture reach the listener, unlike PhotoView 2, which calls it on every
        // single tap.
        setOnPhotoTapListener(l == null ? null : (view, x, y) -> l.onClick(this));
    }
}
