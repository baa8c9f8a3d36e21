// Stands in for the androidx.databinding runtime (ViewDataBinding), which no registry here serves.
// The app's binding classes only look their views up once from the root and hand the root out.
package androidx.databinding;

import android.view.View;

/**
 * Unlike the library, no observers or executePendingBindings here.
 */
public abstract class ViewDataBinding {
    protected final DataBindingComponent mBindingComponent;
    private final View mRoot;

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root) {
        mBindingComponent = bindingComponent;
        mRoot = root;
    }

    /** The outermost view of the layout this binding was made for. */
    public View getRoot() {
        return mRoot;
    }
}
