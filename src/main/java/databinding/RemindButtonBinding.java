package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import com.airbnb.lottie.LottieAnimationView;
import com.assameseshaadi.android.R;

/**
 * Binding of scene_remind_button: the remind button of an expired invitation that turns into a loader and then a tick. The remind button is the tick binding's CTA, so the tick transition plays
 * on it.
 */
public class RemindButtonBinding extends AnimatedTickBinding {

    public RemindButtonBinding(View root) {
        super(root);
    }

    public Button getBtnRemind() { return getCtaView(); }
    public LottieAnimationView getAnimationView() { return getLoaderAnimation(); }
    public ImageView getIvIcon() { return getIconView(); }

    public static RemindButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new RemindButtonBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_remind_button, parent, attachToParent));
    }
}
