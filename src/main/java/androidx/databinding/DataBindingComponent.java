package androidx.databinding;

/**
 * The DataBinding compiler's component interface, as it generates it when no binding adapter
 * needs an instance: empty.
 */
public interface DataBindingComponent {
}
