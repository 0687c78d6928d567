package androidx.viewbinding;

import android.view.View;

/**
 * Stand-in for androidx.viewbinding.ViewBinding (view-binding runtime, not served by Maven
 * Central): a binding that gives its root view.
 */
public interface ViewBinding {
    View getRoot();
}
