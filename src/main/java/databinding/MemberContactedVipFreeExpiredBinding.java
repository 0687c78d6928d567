/*
 * Data-binding wrapper for an inbox row with an expired-status text and a remind button, both
 * found once in the constructor; it keeps no variables.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.assameseshaadi.android.R;
import ui.binding.SimpleBinding;

/** Binding for inbox_member_contacted_vip_free_expired: an expired invitation that a free member can remind. */
public class MemberContactedVipFreeExpiredBinding extends SimpleBinding {
    public final TextView tvExpired;
    public final Button btnRemind;

    public MemberContactedVipFreeExpiredBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.tvExpired = root.findViewById(R.id.tv_expired);
        this.btnRemind = root.findViewById(R.id.btn_remind);
        // setRootTag runs after the tag is cleared, so the root carries this binding and
        // DataBindingUtil can return it for the view.
        root.setTag(null);
        setRootTag(root);
    }

    public static MemberContactedVipFreeExpiredBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (MemberContactedVipFreeExpiredBinding) ViewDataBinding.inflateInternal(inflater, R.layout.inbox_member_contacted_vip_free_expired, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Left empty because no view here takes its value from a variable.
     */
    @Override
    protected void bind() {
    }
}
