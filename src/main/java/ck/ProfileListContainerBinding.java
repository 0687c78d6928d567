/*
 * A plain view binding rather than a data binding. It wraps a profile list container, finds the
 * tab row and pager by id, and hands back the root through getRoot. bind wraps a view that is
 * already inflated, and inflate builds a new one.
 */
package ck;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.assameseshaadi.android.R;
import com.google.android.material.tabs.TabLayout;

/** View binding for profile_list_container: the tab row over the pager of profile lists. */
public final class ProfileListContainerBinding implements ViewBinding {
    private final View root;
    public final TabLayout tabs;
    public final ViewPager viewPager;

    private ProfileListContainerBinding(View root) {
        this.root = root;
        tabs = root.findViewById(R.id.tabs);
        viewPager = root.findViewById(R.id.view_pager);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ProfileListContainerBinding bind(View view) {
        return new ProfileListContainerBinding(view);
    }

    public static ProfileListContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching, so it still takes its layout params from parent.
        // It is added by hand only when attachToParent is set, and in that case parent must not be
        // null or addView throws.
        View view = inflater.inflate(R.layout.profile_list_container, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new ProfileListContainerBinding(view);
    }
}
