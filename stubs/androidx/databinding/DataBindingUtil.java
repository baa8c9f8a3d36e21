// Stands in for the androidx.databinding runtime (DataBindingUtil), which no registry here serves.
// Inflates a layout and asks the app-level mapper for the binding its root tag names.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    private static final DataBinderMapper sMapper = new DataBinderMapperImpl();

    private DataBindingUtil() {
    }

    /**
     * Inflates the layout with the activity's inflater and sets the view as its content.
     * Activity.setContentView(View) is used, so a screen's own setContentView(int) hooks do not
     * run before the binding exists.
     */
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        View root = activity.getLayoutInflater().inflate(layoutId, null, false);
        activity.setContentView(root);
        return bind(root, layoutId);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent) {
        // When attached to a parent, inflate returns the parent, and this stub binds that; the
        // library binds the newly added child views instead.
        return bind(inflater.inflate(layoutId, parent, attachToParent), layoutId);
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bind(View root, int layoutId) {
        return (T) sMapper.getDataBinder(null, root, layoutId);
    }
}
