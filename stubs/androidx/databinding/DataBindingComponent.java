// Stands in for androidx.databinding.DataBindingComponent of the data-binding runtime
// (androidx.databinding:databinding-runtime is not served). The project's layouts use no binding
// adapters that need a component, so the interface holds no getters.
package androidx.databinding;

public interface DataBindingComponent {
}
