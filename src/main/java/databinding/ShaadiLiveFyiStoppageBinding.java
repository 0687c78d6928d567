/*
 * Holds the views of an inflated wellavel_fyi_stoppage layout: header, close button, banner, live
 * label, benefits list and the two answer actions. It is built either by the static inflate
 * through data binding or from an already inflated root, and keeps no state beyond these
 * references.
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

/** Binding for wellavel_fyi_stoppage: the FYI stoppage of an upcoming live event. */
public class ShaadiLiveFyiStoppageBinding extends SimpleBinding {
    public final LinearLayout headerContainer;
    public final ImageView buttonClose;
    public final ImageView imageViewFenteRioBanner;
    public final TextView eventLiveLabel;
    public final RecyclerView rvBenefits;
    public final LinearLayout bottomContainer;
    public final Button btnConfirm;
    public final TextView btnNotInterested;

    public ShaadiLiveFyiStoppageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // findViewById returns null for an id the layout lacks, so any of these fields may be
        // null.
        headerContainer = root.findViewById(R.id.header_container);
        buttonClose = root.findViewById(R.id.button_close);
        imageViewFenteRioBanner = root.findViewById(R.id.image_view_fente_rio_banner);
        eventLiveLabel = root.findViewById(R.id.event_live_label);
        rvBenefits = root.findViewById(R.id.rv_benefits);
        bottomContainer = root.findViewById(R.id.bottom_container);
        btnConfirm = root.findViewById(R.id.btn_confirm);
        btnNotInterested = root.findViewById(R.id.btn_not_interested);
        setRootTag(root);
    }

    public static ShaadiLiveFyiStoppageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates the layout with the default component and returns the binding
        // data binding creates for it; the cast holds only if that binding is this class,
        // otherwise ClassCastException is thrown.
        return (ShaadiLiveFyiStoppageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.wellavel_fyi_stoppage, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
