/*
 * Binds the inbox accept CTA. It looks up the button, the Lottie loader and the done icon once,
 * and picks the button's text from a single gender flag. The flag is written through setFemale,
 * which invalidates the binding; the text itself is set only when bind() runs.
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

/** Binding for inbox_accept_cta: the accept button, its loader and the done tick. */
public class AcceptCtaBinding extends SimpleBinding {
    public final Button btnRemind;
    public final LottieAnimationView loader;
    public final ImageView ivDone;
    protected boolean mFemale;

    public AcceptCtaBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.btnRemind = root.findViewById(R.id.btn_remind);
        this.loader = root.findViewById(R.id.loader);
        this.ivDone = root.findViewById(R.id.iv_done);
        root.setTag(null);
        setRootTag(root);
    }

    public static AcceptCtaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (AcceptCtaBinding) ViewDataBinding.inflateInternal(inflater, R.layout.inbox_accept_cta, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public void setFemale(boolean female) {
        this.mFemale = female;
        invalidateAll();
    }

    public boolean getFemale() {
        return mFemale;
    }

    @Override
    protected void bind() {
        // A worked case: after setFemale(true) the button gets R.string.inbox_accept_her. With the
        // default false, including before any setter call, it gets R.string.inbox_accept_him.
        btnRemind.setText(mFemale ? R.string.inbox_accept_her : R.string.inbox_accept_him);
    }
}
