package androidx.databinding;

/**
 * Stand-in for androidx.databinding.DataBindingComponent (data-binding runtime, not served by
 * Maven Central). The real one is generated with the app's binding-adapter getters; the app
 * declares none, so it is empty.
 */
public interface DataBindingComponent {
}
