package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import com.airbnb.lottie.LottieAnimationView;
import com.assameseshaadi.android.R;

/**
 * Binding of scene_remind: the remind button of a sent invitation that turns into a loader and then a tick. The remind button is the tick binding's CTA, so the tick transition plays
 * on it.
 */
public class RemindBinding extends AnimatedTickBinding {

    public RemindBinding(View root) {
        super(root);
    }

    public Button getBtnRemind() { return getCtaView(); }
    public LottieAnimationView getAnimationView() { return getLoaderAnimation(); }
    public ImageView getIvIcon() { return getIconView(); }

    public static RemindBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new RemindBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_remind, parent, attachToParent));
    }
}
