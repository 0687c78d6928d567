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
import viewstate.SceneTarget;

/** Binding of full_scene: the full relationship scene: three buttons that pop in, their labels and a status line. */
public class FullSceneBinding extends CtaBinding implements LayoutThreeBinding {
    private final Button popInFirst;
    private final Button popInSecond;
    private final Button popInThird;
    private final TextView fadeInFirst;
    private final TextView fadeInSecond;
    private final TextView fadeInThird;
    private final TextView statusText;
    private CtaTextHolder ctaTextHolder;
    private BaseViewState viewState;
    private SceneTarget sceneTarget;
    private ExtraState extraState;
    private boolean isVisible;

    public FullSceneBinding(View root) {
        super(root);
        popInFirst = root.requireViewById(R.id.pop_in_first);
        popInSecond = root.requireViewById(R.id.pop_in_second);
        popInThird = root.requireViewById(R.id.pop_in_third);
        fadeInFirst = root.requireViewById(R.id.fade_in_first);
        fadeInSecond = root.requireViewById(R.id.fade_in_second);
        fadeInThird = root.requireViewById(R.id.fade_in_third);
        statusText = root.requireViewById(R.id.status_text);
    }

    public Button getPopInFirst() { return popInFirst; }
    public Button getPopInSecond() { return popInSecond; }
    public Button getPopInThird() { return popInThird; }
    public TextView getFadeInFirst() { return fadeInFirst; }
    public TextView getFadeInSecond() { return fadeInSecond; }
    public TextView getFadeInThird() { return fadeInThird; }
    public TextView getStatusText() { return statusText; }

    public CtaTextHolder getCtaTextHolder() { return ctaTextHolder; }

    public void setCtaTextHolder(CtaTextHolder value) {
        ctaTextHolder = value;
    }

    public BaseViewState getViewState() { return viewState; }

    public void setViewState(BaseViewState value) {
        viewState = value;
    }

    public SceneTarget getSceneTarget() { return sceneTarget; }

    public void setSceneTarget(SceneTarget value) {
        sceneTarget = value;
    }

    public ExtraState getExtraState() { return extraState; }

    public void setExtraState(ExtraState value) {
        extraState = value;
    }

    public boolean isVisible() { return isVisible; }

    public void setVisible(boolean value) {
        isVisible = value;
        statusText.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    public static FullSceneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FullSceneBinding(CtaBindingKt.inflateCta(inflater, R.layout.full_scene, parent, attachToParent));
    }
}
