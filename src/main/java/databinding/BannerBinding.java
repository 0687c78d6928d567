/*
 * Holds the live-event banner's views, found once from the root with findViewById: the dismiss
 * icon, the live label, the title, subtitle and action text, and the join-now button. A missing id
 * leaves its field null rather than throwing. The root's plain tag is cleared, and setRootTag then
 * attaches this binding to the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import ui.binding.SimpleBinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.assameseshaadi.android.R;

/** Binding for wellavel_banner_live_card: the live-event banner: live label, time left, join now and dismiss. */
public class BannerBinding extends SimpleBinding {
    public final ImageView dismissButton;
    public final TextView eventLiveLabel;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView actionText;
    public final Button joinNowButton;

    public BannerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dismissButton = root.findViewById(R.id.dismiss_button);
        this.eventLiveLabel = root.findViewById(R.id.event_live_label);
        this.titleText = root.findViewById(R.id.title_text);
        this.subtitleText = root.findViewById(R.id.subtitle_text);
        this.actionText = root.findViewById(R.id.action_text);
        this.joinNowButton = root.findViewById(R.id.join_now_button);
        root.setTag(null);
        setRootTag(root);
    }

    /**
     * inflateInternal returns the binding that data binding registers for this layout. The cast
     * succeeds only if that binding is a BannerBinding.
     */
    public static BannerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (BannerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.wellavel_banner_live_card, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
