package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import com.assameseshaadi.android.R;

/** Binding of compact_icon: the compact icon scene. */
public class CompactIconBinding extends CtaBinding implements LayoutSixBinding {
    private final Button popInFirst;
    private final Button popInSecond;
    private final Button popInThird;
    private final TextView fadeInFirst;
    private final TextView fadeInSecond;
    private final TextView fadeInThird;

    public CompactIconBinding(View root) {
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

    private Object ctaState, viewState, infoState;

    public void bindCtaState(Object state) { ctaState = state; }

    public void bindViewState(Object state) { viewState = state; }

    public void bindInfoState(Object state) { infoState = state; }

    public static CompactIconBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new CompactIconBinding(CtaBindingKt.inflateCta(inflater, R.layout.compact_icon, parent, attachToParent));
    }
}
