/*
 * Holds the views of an inflated wellavel_monetization_event_details_fragment layout: back button,
 * toolbar shadow, list, and the passes container with its count and refill lines. The binding
 * keeps no state, so callers fill these views directly; it is made through data binding in inflate
 * or from an inflated root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import ui.binding.SimpleBinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.assameseshaadi.android.R;

/**
 * Binding for wellavel_monetization_event_details_fragment: the title bar with its back button and
 * shadow, the page's list, and the passes line with its refill line below.
 */
public class ShaadiLiveMonetizationEventDetailsFragmentBinding extends SimpleBinding {
    public final ImageView backButton;
    public final View toolbarShadow;
    public final RecyclerView eventsRecyclerView;
    public final LinearLayout passesInfoContainer;
    public final TextView passesCountText;
    public final TextView passesRefillInfoText;

    public ShaadiLiveMonetizationEventDetailsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // findViewById leaves a field null when its id is missing from the layout.
        backButton = root.findViewById(R.id.back_button);
        toolbarShadow = root.findViewById(R.id.toolbar_shadow);
        eventsRecyclerView = root.findViewById(R.id.events_recycler_view);
        passesInfoContainer = root.findViewById(R.id.passes_info_container);
        passesCountText = root.findViewById(R.id.passes_count_text);
        passesRefillInfoText = root.findViewById(R.id.passes_refill_info_text);
        setRootTag(root);
    }

    public static ShaadiLiveMonetizationEventDetailsFragmentBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // inflateInternal inflates with the default data binding component and returns the binding
        // made for this layout; the cast throws ClassCastException unless that binding is this
        // class.
        return (ShaadiLiveMonetizationEventDetailsFragmentBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.wellavel_monetization_event_details_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
