/*
 * Wraps an inflated item_product_select_plan_discount view as a ViewBinding, finding its discount,
 * plan-list, proceed and consultation views once. The constructor is private, so the static
 * inflate is the only way to get one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.assameseshaadi.android.R;

/**
 * Binding of item_product_select_plan_discount: the discount banner, the plan cards, the proceed
 * button and the consultation request with its thank-you note.
 */
public final class SceneBinderDefaults implements ViewBinding {
    private final View root;
    public final View discountGroup;
    public final TextView discountText;
    public final RecyclerView selectPlansListRecyclerView;
    public final Button proceedButton;
    public final View needMoreHelpGroup;
    public final TextView requestConsultationText;
    public final View consultationIcon;
    public final View consultationThankYouGroup;

    private SceneBinderDefaults(View root) {
        this.root = root;
        // findViewById gives null for any id the layout lacks, so each field may be null.
        discountGroup = root.findViewById(R.id.discount_group);
        discountText = root.findViewById(R.id.discount_text);
        selectPlansListRecyclerView = root.findViewById(R.id.select_plans_list_recycler_view);
        proceedButton = root.findViewById(R.id.proceed_button);
        needMoreHelpGroup = root.findViewById(R.id.need_more_help_group);
        requestConsultationText = root.findViewById(R.id.request_consultation_text);
        consultationIcon = root.findViewById(R.id.consultation_icon);
        consultationThankYouGroup = root.findViewById(R.id.consultation_thank_you_group);
    }

    public static SceneBinderDefaults inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // which is what getRoot must return; parent is still passed so the root gets its layout
        // parameters.
        View root = inflater.inflate(R.layout.item_product_select_plan_discount, parent, false);
        // Attaching by hand needs a non-null parent; with attachToParent true and a null parent,
        // addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return new SceneBinderDefaults(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
