package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import com.assameseshaadi.android.R;

/** Binding of full_tick: the tick scene with header, footer and an info line. */
public class FullTickBinding extends CtaBinding implements LayoutFourBinding {
    private final Button popInFirst;
    private final Button popInSecond;
    private final Button popInThird;
    private final TextView fadeInFirst;
    private final TextView fadeInSecond;
    private final TextView fadeInThird;
    private final TextView headerText;
    private final TextView footerText;
    private final TextView infoText;

    public FullTickBinding(View root) {
        super(root);
        popInFirst = root.requireViewById(R.id.pop_in_first);
        popInSecond = root.requireViewById(R.id.pop_in_second);
        popInThird = root.requireViewById(R.id.pop_in_third);
        fadeInFirst = root.requireViewById(R.id.fade_in_first);
        fadeInSecond = root.requireViewById(R.id.fade_in_second);
        fadeInThird = root.requireViewById(R.id.fade_in_third);
        headerText = root.requireViewById(R.id.header_text);
        footerText = root.requireViewById(R.id.footer_text);
        infoText = root.requireViewById(R.id.info_text);
    }

    public Button getPopInFirst() { return popInFirst; }
    public Button getPopInSecond() { return popInSecond; }
    public Button getPopInThird() { return popInThird; }
    public TextView getFadeInFirst() { return fadeInFirst; }
    public TextView getFadeInSecond() { return fadeInSecond; }
    public TextView getFadeInThird() { return fadeInThird; }
    public TextView getHeaderText() { return headerText; }
    public TextView getFooterText() { return footerText; }
    public TextView getInfoText() { return infoText; }

    private Object ctaState, viewState, headerState, footerState;

    public void bindCtaState(Object state) { ctaState = state; }

    public void bindViewState(Object state) { viewState = state; }

    public void bindHeaderState(Object state) { headerState = state; }

    public void bindFooterState(Object state) { footerState = state; }

    /** The info line shows only when asked. */
    public void bindInfoState(boolean showInfo) { infoText.setVisibility(showInfo ? View.VISIBLE : View.GONE); }

    public static FullTickBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FullTickBinding(CtaBindingKt.inflateCta(inflater, R.layout.full_tick, parent, attachToParent));
    }
}
