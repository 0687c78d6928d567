/*
 * Holds the CTA button, its Lottie loader and the icon, each found once with requireViewById and
 * exposed through getters. AnimatedConnectBinding extends this class and only renames the getters,
 * so its layout needs the same three ids.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import com.airbnb.lottie.LottieAnimationView;
import com.assameseshaadi.android.R;

/** Binding of animated_tick: the CTA that turns into a loader and then an animated tick. */
public class AnimatedTickBinding extends CtaBinding {
    private final Button ctaView;
    private final LottieAnimationView loaderAnimation;
    private final ImageView iconView;

    /**
     * A missing cta_view, loader_animation or icon_view makes construction throw.
     */
    public AnimatedTickBinding(View root) {
        super(root);
        ctaView = root.requireViewById(R.id.cta_view);
        loaderAnimation = root.requireViewById(R.id.loader_animation);
        iconView = root.requireViewById(R.id.icon_view);
    }

    public Button getCtaView() { return ctaView; }
    public LottieAnimationView getLoaderAnimation() { return loaderAnimation; }
    public ImageView getIconView() { return iconView; }

    public static AnimatedTickBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new AnimatedTickBinding(CtaBindingKt.inflateCta(inflater, R.layout.animated_tick, parent, attachToParent));
    }
}
