/*
 * Holds the remind button, the Lottie loader and the done tick of inbox_reminder_cta as public
 * fields. It has no state of its own, so its binding pass does nothing. What these views show is
 * left to code that holds the fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.assameseshaadi.android.R;
import ui.binding.SimpleBinding;

/** Binding for inbox_reminder_cta: the remind button, its loader and the done tick. */
public class ReminderCtaBinding extends SimpleBinding {
    public final Button btnRemind;
    public final LottieAnimationView loader;
    public final ImageView ivDone;

    public ReminderCtaBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // findViewById gives null for a missing id, so each field may be null if the layout lacks
        // that view.
        this.btnRemind = root.findViewById(R.id.btn_remind);
        this.loader = root.findViewById(R.id.loader);
        this.ivDone = root.findViewById(R.id.iv_done);
        root.setTag(null);
        setRootTag(root);
    }

    /**
     * Built through inflateInternal with the default component, then cast to this class.
     */
    public static ReminderCtaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (ReminderCtaBinding) ViewDataBinding.inflateInternal(inflater, R.layout.inbox_reminder_cta, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Override
    protected void bind() {
    }
}
