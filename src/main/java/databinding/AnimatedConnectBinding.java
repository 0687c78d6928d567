package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import com.airbnb.lottie.LottieAnimationView;
import com.assameseshaadi.android.R;

/**
 * Binding of animated_connect: a listing card's connect button that turns into a loader and then
 * the connected icon. The connect button is the tick binding's CTA.
 */
public class AnimatedConnectBinding extends AnimatedTickBinding {

    public AnimatedConnectBinding(View root) {
        super(root);
    }

    public Button getConnectButton() { return getCtaView(); }
    public LottieAnimationView getConnectAnimation() { return getLoaderAnimation(); }
    public ImageView getConnectedIcon() { return getIconView(); }

    public static AnimatedConnectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new AnimatedConnectBinding(CtaBindingKt.inflateCta(inflater, R.layout.animated_connect, parent, attachToParent));
    }
}
