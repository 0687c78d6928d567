/*
 * Abstract data-binding holder for the event_card layout. It exposes an included top-bar binding
 * and an included semi-transparent background binding. It also exposes an action button of a
 * custom morph-button widget, a primary button, five check boxes, a thumbnail image and the root
 * constraint layout. The protected constructor stores those references as final fields, and the
 * static inflate methods build an instance from res.LayoutIds.event_card.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.zalvara.android.ui.morphButton.CircularProgressButton;

public abstract class EventCardBinding extends ViewDataBinding {
    /**
     * This is the binding of an included layout rather than a view, so the owning binding must
     * invalidate and execute it together with itself.
     */
    @NonNull
    public final ShapeableImagesBinding eventActionsTopBar;
    @NonNull
    public final CircularProgressButton actionButton;
    @NonNull
    public final AppCompatButton primaryButton;
    @NonNull
    public final CheckBox firstCheckBox;
    @NonNull
    public final CheckBox secondCheckBox;
    @NonNull
    public final CheckBox thirdCheckBox;
    @NonNull
    public final CheckBox fourthCheckBox;
    @NonNull
    public final CheckBox fifthCheckBox;
    @NonNull
    public final SemiTransparentBackgroundBinding leaveSemiTransparentBinding;
    @NonNull
    public final AppCompatImageView thumbnailImage;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * The arguments are positional and five of them share the type CheckBox. A caller that swaps
     * two of them still compiles but fills the wrong fields.
     */
    protected EventCardBinding(Object _bindingComponent, View _root, int _localFieldCount, ShapeableImagesBinding eventActionsTopBar, CircularProgressButton actionButton, AppCompatButton primaryButton, CheckBox firstCheckBox, CheckBox secondCheckBox, CheckBox thirdCheckBox, CheckBox fourthCheckBox, CheckBox fifthCheckBox, MaterialCardView cardView, SemiTransparentBackgroundBinding leaveSemiTransparentBinding, AppCompatImageView thumbnailImage, androidx.constraintlayout.widget.ConstraintLayout rootLayout, TextView titleText, View separatorView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.eventActionsTopBar = eventActionsTopBar;
        this.actionButton = actionButton;
        this.primaryButton = primaryButton;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.thirdCheckBox = thirdCheckBox;
        this.fourthCheckBox = fourthCheckBox;
        this.fifthCheckBox = fifthCheckBox;
        this.leaveSemiTransparentBinding = leaveSemiTransparentBinding;
        this.thumbnailImage = thumbnailImage;
        this.rootLayout = rootLayout;
    }

    /**
     * Delegates with DataBindingUtil.getDefaultComponent(), which is null unless a default
     * component has been set.
     */
    @NonNull
    public static EventCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * inflateInternal inflates the layout against root, attaching it only when attachToRoot is
     * true, and returns the binding cast to EventCardBinding.
     */
    @Deprecated()
    @NonNull
    public static EventCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<EventCardBinding>inflateInternal(inflater, res.LayoutIds.event_card, root, attachToRoot, component);
    }
}
