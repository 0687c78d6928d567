/*
 * Data-binding wrapper that only exposes the row's FrameLayout, bannerContainer, found once in the
 * constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import ui.binding.SimpleBinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.assameseshaadi.android.R;

/** Binding for wellavel_matches_banner_row: the list row that hosts a live banner fragment. */
public class MatchesBannerBinding extends SimpleBinding {
    public final FrameLayout bannerContainer;

    public MatchesBannerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.bannerContainer = root.findViewById(R.id.banner_container);
        // Clears the layout's own tag before setRootTag marks the root as belonging to this
        // binding, so DataBindingUtil can return it for the view.
        root.setTag(null);
        setRootTag(root);
    }

    public static MatchesBannerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The cast holds only while the library's mapper builds a MatchesBannerBinding for
        // wellavel_matches_banner_row; with attachToRoot the row is added to root.
        return (MatchesBannerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.wellavel_matches_banner_row, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
