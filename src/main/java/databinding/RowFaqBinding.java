/*
 * Holds direct references to the views of one inflated row_faq row; the class keeps no state and
 * has no setters, so callers change the views themselves.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import ui.binding.SimpleBinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.assameseshaadi.android.R;

/** Binding for row_faq: one FAQ row, its header with the expand and collapse icons and its answer. */
public class RowFaqBinding extends SimpleBinding {
    public final LinearLayout rowLayout;
    public final LinearLayout headerLayout;
    public final TextView headerText;
    public final ImageView expandIcon;
    public final ImageView collapseIcon;
    public final TextView descText;
    public final View divider;

    public RowFaqBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The cast requires the layout's root to be a LinearLayout; any other root throws
        // ClassCastException here.
        rowLayout = (LinearLayout) root;
        // findViewById returns null for an id absent from the layout, so these fields can be null.
        headerLayout = root.findViewById(R.id.headerLayout);
        headerText = root.findViewById(R.id.headerText);
        expandIcon = root.findViewById(R.id.expandIcon);
        collapseIcon = root.findViewById(R.id.collapseIcon);
        descText = root.findViewById(R.id.descText);
        divider = root.findViewById(R.id.divider);
        // The root's tag is cleared before setRootTag runs, so no tag from inflation stays on it.
        root.setTag(null);
        setRootTag(root);
    }
}
