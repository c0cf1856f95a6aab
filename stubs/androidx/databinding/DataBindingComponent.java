// Stand-in for androidx.databinding.DataBindingComponent (databinding-runtime is not served): the bindings only pass it on.
package androidx.databinding;

public interface DataBindingComponent {
}
