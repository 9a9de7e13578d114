// Stand-in for the androidx data binding runtime, which is not served from Maven Central here.
package androidx.databinding;

/**
 * Holder of binding adapter instances. No binding in this app uses instance adapters, so the
 * interface is empty and the default component is null.
 */
public interface DataBindingComponent {
}
