/*
 * Gives typed access to the views of wellavel_pre_event_cta: two avatar images with a border frame
 * around the second, a more-count label, the yes button, a days-left label, and a countdown
 * container with hour, minute and second labels. It holds no state and binds no data, so callers
 * set text, images, visibility and listeners on these fields after inflate.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import ui.binding.SimpleBinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.assameseshaadi.android.R;

/** Binding for wellavel_pre_event_cta: RSVP avatars and count, days left or countdown, and the yes button. */
public class PreEventCtaBinding extends SimpleBinding {
    public final LinearLayout group0;
    public final ImageView image1;
    public final ImageView image2;
    public final FrameLayout imageBorder2;
    public final TextView tvMoreCount;
    public final Button yesButton;
    public final TextView tvDaysLeft;
    public final LinearLayout countdownTimerContainer;
    public final TextView tvHoursLeft;
    public final TextView tvMinutesLeft;
    public final TextView tvSecondsLeft;

    /**
     * Each view is looked up once here. A missing id leaves its field null without an error at
     * construction.
     */
    public PreEventCtaBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.group0 = root.findViewById(R.id.group_0);
        this.image1 = root.findViewById(R.id.image_1);
        this.image2 = root.findViewById(R.id.image_2);
        this.imageBorder2 = root.findViewById(R.id.image_border_2);
        this.tvMoreCount = root.findViewById(R.id.tv_more_count);
        this.yesButton = root.findViewById(R.id.yes_button);
        this.tvDaysLeft = root.findViewById(R.id.tv_days_left);
        this.countdownTimerContainer = root.findViewById(R.id.countdown_timer_container);
        this.tvHoursLeft = root.findViewById(R.id.tv_hours_left);
        this.tvMinutesLeft = root.findViewById(R.id.tv_minutes_left);
        this.tvSecondsLeft = root.findViewById(R.id.tv_seconds_left);
        // The root's tag is cleared before setRootTag links this binding to the root view.
        root.setTag(null);
        setRootTag(root);
    }

    /**
     * The result of inflateInternal is cast, so a layout mapped to another binding class throws
     * ClassCastException here.
     */
    public static PreEventCtaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (PreEventCtaBinding) ViewDataBinding.inflateInternal(inflater, R.layout.wellavel_pre_event_cta, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
