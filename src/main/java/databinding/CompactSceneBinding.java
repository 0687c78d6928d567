package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import com.assameseshaadi.android.R;
import viewstate.BaseViewState;
import viewstate.CtaTextHolder;
import viewstate.ExtraState;

/** Binding of compact_scene: the compact relationship scene: three buttons that pop in and their labels. */
public class CompactSceneBinding extends CtaBinding implements LayoutFiveBinding {
    private final Button popInFirst;
    private final Button popInSecond;
    private final Button popInThird;
    private final TextView fadeInFirst;
    private final TextView fadeInSecond;
    private final TextView fadeInThird;
    private CtaTextHolder ctaTextHolder;
    private BaseViewState viewState;
    private ExtraState extraState;

    public CompactSceneBinding(View root) {
        super(root);
        popInFirst = root.requireViewById(R.id.pop_in_first);
        popInSecond = root.requireViewById(R.id.pop_in_second);
        popInThird = root.requireViewById(R.id.pop_in_third);
        fadeInFirst = root.requireViewById(R.id.fade_in_first);
        fadeInSecond = root.requireViewById(R.id.fade_in_second);
        fadeInThird = root.requireViewById(R.id.fade_in_third);
    }

    public Button getPopInFirst() { return popInFirst; }
    public Button getPopInSecond() { return popInSecond; }
    public Button getPopInThird() { return popInThird; }
    public TextView getFadeInFirst() { return fadeInFirst; }
    public TextView getFadeInSecond() { return fadeInSecond; }
    public TextView getFadeInThird() { return fadeInThird; }

    public CtaTextHolder getCtaTextHolder() { return ctaTextHolder; }

    public void setCtaTextHolder(CtaTextHolder value) {
        ctaTextHolder = value;
    }

    public BaseViewState getViewState() { return viewState; }

    public void setViewState(BaseViewState value) {
        viewState = value;
    }

    public ExtraState getExtraState() { return extraState; }

    public void setExtraState(ExtraState value) {
        extraState = value;
    }

    public static CompactSceneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new CompactSceneBinding(CtaBindingKt.inflateCta(inflater, R.layout.compact_scene, parent, attachToParent));
    }
}
