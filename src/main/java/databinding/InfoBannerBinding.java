/*
 * Wraps the inflated info_banner view and keeps direct references to its title and
 * expanded-content text views, found once in the constructor. Callers get it from inflate and then
 * push data with setItems, which writes both texts in one call. setViewModel only stores the model
 * so that getViewModel can return it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.assameseshaadi.android.R;

import java.util.Map;

import profile.detail.ProfileDetailViewModel;

/**
 * Binding of info_banner: a banner above a daily recommendation's sections with its title and
 * the content that a tap expands. The items' "title" and "text" fill it.
 */
public final class InfoBannerBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView bannerTitle;
    @NonNull
    public final TextView expandedContent;

    @Nullable
    private ProfileDetailViewModel viewModel;
    @Nullable
    private Map<String, String> items;

    private InfoBannerBinding(@NonNull View rootView) {
        this.rootView = rootView;
        bannerTitle = rootView.findViewById(R.id.banner_title);
        expandedContent = rootView.findViewById(R.id.expanded_content);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @Nullable
    public ProfileDetailViewModel getViewModel() {
        return viewModel;
    }

    public void setViewModel(@Nullable ProfileDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Nullable
    public Map<String, String> getItems() {
        return items;
    }

    /**
     * A null map, or a missing or null key, leaves that view empty rather than keeping its old
     * text. For example, {"title": "Offers"} shows Offers as the title and blanks the content.
     */
    public void setItems(@Nullable Map<String, String> items) {
        this.items = items;
        bannerTitle.setText(items != null && items.get("title") != null ? items.get("title") : "");
        expandedContent.setText(items != null && items.get("text") != null ? items.get("text") : "");
    }

    @NonNull
    public static InfoBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attach set to false gives the root layout params from
        // that parent. The view is added by hand only when attachToParent is true and a parent
        // exists, so a null parent returns a detached view.
        View root = inflater.inflate(R.layout.info_banner, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new InfoBannerBinding(root);
    }
}
