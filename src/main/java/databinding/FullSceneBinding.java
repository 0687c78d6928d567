/*
 * Extends PopInCtaBinding for a full_scene root, adds the status_text view and stores four scene
 * state objects, each set on its own. Only setVisible touches a view, showing or hiding the status
 * line; the other setters just hold their values for the getters.
 */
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
public class FullSceneBinding extends PopInCtaBinding implements LayoutThreeBinding {
    /**
     * Resolved once with requireViewById, so a full_scene layout without status_text fails at
     * construction.
     */
    private final TextView statusText;
    private CtaTextHolder ctaTextHolder;
    private BaseViewState viewState;
    private SceneTarget sceneTarget;
    private ExtraState extraState;
    private boolean isVisible;

    public FullSceneBinding(View root) {
        super(root);
        statusText = root.requireViewById(R.id.status_text);
    }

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
        // Uses GONE rather than INVISIBLE, so the hidden status line gives up its layout space.
        // isVisible reports the last value passed; before any call it is false, even if the layout
        // shows the line.
        statusText.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    public static FullSceneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FullSceneBinding(CtaBindingKt.inflateCta(inflater, R.layout.full_scene, parent, attachToParent));
    }
}
