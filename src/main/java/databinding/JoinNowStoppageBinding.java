/*
 * Data binding for the join-now stoppage layout. The constructor resolves each child view once and
 * registers the binding on its root, and inflate builds it through the data binding inflater
 * instead of calling the constructor directly. Callers fill the benefits list and wire the join,
 * cross, info and not-interested views through the public fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import ui.binding.SimpleBinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.assameseshaadi.android.R;

/** Binding for wellavel_join_now_stoppage: the join-now stoppage of a live event. */
public class JoinNowStoppageBinding extends SimpleBinding {
    public final LinearLayout topContainer;
    public final ImageView ivCross;
    public final ImageView ivInfo;
    public final TextView eventLiveLabel;
    public final RecyclerView rvBenefits;
    public final LinearLayout bottomContainer;
    public final Button btJoinNow;
    public final TextView tvNotInterested;

    public JoinNowStoppageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        topContainer = root.findViewById(R.id.top_container);
        ivCross = root.findViewById(R.id.iv_cross);
        ivInfo = root.findViewById(R.id.iv_info);
        eventLiveLabel = root.findViewById(R.id.event_live_label);
        rvBenefits = root.findViewById(R.id.rv_benefits);
        bottomContainer = root.findViewById(R.id.bottom_container);
        btJoinNow = root.findViewById(R.id.bt_join_now);
        tvNotInterested = root.findViewById(R.id.tv_not_interested);
        // setRootTag stores this binding on the root view, which lets DataBindingUtil.getBinding
        // return it from that view later.
        setRootTag(root);
    }

    public static JoinNowStoppageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates the layout through data binding with the default component, and
        // data binding creates the binding registered for that layout. The cast holds only while
        // that registered binding is this class; otherwise it throws ClassCastException.
        return (JoinNowStoppageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.wellavel_join_now_stoppage, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
