/*
 * Holds the views of an inflated wellavel_monetization_fyi_stoppage layout: top container, close
 * button, header image, live label, benefits list and the interested and not-interested actions.
 * Callers get it from the static inflate via data binding or by constructing it around an inflated
 * root; no state is kept.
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

/** Binding for wellavel_monetization_fyi_stoppage: the FYI stoppage of a live event with a paywall. */
public class ShaadiliveMonetizationFyiStoppageBinding extends SimpleBinding {
    public final LinearLayout clTopContainer;
    public final ImageView btnClose;
    public final ImageView header;
    public final TextView eventLiveLabel;
    public final RecyclerView rvBenefits;
    public final LinearLayout clContainer;
    public final Button btnInterested;
    public final TextView btnNotInterested;

    public ShaadiliveMonetizationFyiStoppageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Lookups use findViewById, which returns null for an id the layout lacks, so each field
        // may be null.
        clTopContainer = root.findViewById(R.id.cl_top_container);
        btnClose = root.findViewById(R.id.btn_close);
        header = root.findViewById(R.id.header);
        eventLiveLabel = root.findViewById(R.id.event_live_label);
        rvBenefits = root.findViewById(R.id.rv_benefits);
        clContainer = root.findViewById(R.id.cl_container);
        btnInterested = root.findViewById(R.id.btn_interested);
        btnNotInterested = root.findViewById(R.id.btn_not_interested);
        // The root's tag is not cleared here before setRootTag.
        setRootTag(root);
    }

    public static ShaadiliveMonetizationFyiStoppageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // inflateInternal uses the default data binding component and returns the binding created
        // for this layout; unless that binding is this class, the cast throws ClassCastException.
        return (ShaadiliveMonetizationFyiStoppageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.wellavel_monetization_fyi_stoppage, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
