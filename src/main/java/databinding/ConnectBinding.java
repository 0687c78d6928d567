package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import com.airbnb.lottie.LottieAnimationView;
import com.assameseshaadi.android.R;

/**
 * Binding of scene_connect: the connect button of a cancelled invitation that turns into a loader
 * and then a tick. The connect button is the tick binding's CTA.
 */
public class ConnectBinding extends AnimatedTickBinding {

    public ConnectBinding(View root) {
        super(root);
    }

    public Button getBtnConnect() { return getCtaView(); }
    public LottieAnimationView getAnimationView() { return getLoaderAnimation(); }
    public ImageView getIvIcon() { return getIconView(); }

    public static ConnectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ConnectBinding(CtaBindingKt.inflateCta(inflater, R.layout.scene_connect, parent, attachToParent));
    }
}
