/*
 * Data-binding wrapper for an inbox row with a remind button, a Lottie progress animation and a
 * tick image. All three are found once in the constructor and reached through public fields.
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

/** Binding for inbox_member_contacted_vip_expired: remind on an expired invitation, with loader and tick. */
public class MemberContactedVipExpiredBinding extends SimpleBinding {
    public final Button btnRemind;
    public final LottieAnimationView progressAnimation;
    public final ImageView ivTick;

    public MemberContactedVipExpiredBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.btnRemind = root.findViewById(R.id.btn_remind);
        this.progressAnimation = root.findViewById(R.id.progress_animation);
        this.ivTick = root.findViewById(R.id.iv_tick);
        // Clears the layout's tag and lets setRootTag mark the root as owned by this binding.
        root.setTag(null);
        setRootTag(root);
    }

    public static MemberContactedVipExpiredBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (MemberContactedVipExpiredBinding) ViewDataBinding.inflateInternal(inflater, R.layout.inbox_member_contacted_vip_expired, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Nothing to bind: the class keeps no variables, so the views change only through the public
     * fields.
     */
    @Override
    protected void bind() {
    }
}
