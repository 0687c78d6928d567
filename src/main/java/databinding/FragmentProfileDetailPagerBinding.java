/*
 * Inflates fragment_profile_detail_pager and finds the pager, the title button and its placeholder
 * once. The included carousel arrows get their own nested binding, so callers reach the arrows'
 * views through includeCarouselArrows rather than through fields on this class. It holds no state
 * and binds no data.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.assameseshaadi.android.R;

/**
 * Binding of fragment_profile_detail_pager: the pager of profile pages, the title bar's name
 * button and its placeholder, and the included carousel arrows.
 */
public final class FragmentProfileDetailPagerBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final Button btnProfileTitle;
    @NonNull
    public final View titlePlaceholder;
    @NonNull
    public final LayoutCarouselArrowsBinding includeCarouselArrows;

    private FragmentProfileDetailPagerBinding(@NonNull View rootView) {
        this.rootView = rootView;
        viewPager = rootView.findViewById(R.id.view_pager);
        btnProfileTitle = rootView.findViewById(R.id.btn_profile_title);
        titlePlaceholder = rootView.findViewById(R.id.title_placeholder);
        // The include's root is looked up by its include id and handed to
        // LayoutCarouselArrowsBinding.bind. The nested binding is built in the constructor, so it
        // exists as soon as this binding does.
        includeCarouselArrows = LayoutCarouselArrowsBinding.bind(rootView.findViewById(R.id.include_carousel_arrows));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfileDetailPagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the parent only supplies layout params. The root is
        // added only when attaching was asked for and a parent exists; otherwise the caller must
        // add it.
        View root = inflater.inflate(R.layout.fragment_profile_detail_pager, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new FragmentProfileDetailPagerBinding(root);
    }
}
