// Stand-in for the data binding runtime (databinding-runtime is not served): the component type the bindings pass along.
package androidx.databinding;

/**
 * Holds the app's own binding adapters. This app declares none, so it has no members.
 */
public interface DataBindingComponent {
}
