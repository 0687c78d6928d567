/*
 * Wraps an arrows view that already sits in a larger hierarchy and exposes its previous and next
 * image views for click handling. There is no inflate method, so the view must already exist.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.assameseshaadi.android.R;

/** Binding of layout_carousel_arrows: the previous and next arrows over a profile pager's photo. */
public final class LayoutCarouselArrowsBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView arrowPrevious;
    @NonNull
    public final ImageView arrowNext;

    private LayoutCarouselArrowsBinding(@NonNull View rootView) {
        this.rootView = rootView;
        arrowPrevious = rootView.findViewById(R.id.arrow_previous);
        arrowNext = rootView.findViewById(R.id.arrow_next);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCarouselArrowsBinding bind(@NonNull View rootView) {
        return new LayoutCarouselArrowsBinding(rootView);
    }
}
