// Stands in for the androidx.databinding runtime (DataBindingComponent), which no registry here
// serves. The app declares no binding adapters, so the component carries no members.
package androidx.databinding;

public interface DataBindingComponent {
}
