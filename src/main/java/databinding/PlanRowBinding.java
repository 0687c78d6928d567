/*
 * Looks up the seven child views of a discounted plan row once and exposes them as final fields;
 * bind, the only factory, takes an already inflated view.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.assameseshaadi.android.R;

/** Binding of item_product_select_plan_row_discount: one plan card with its prices. */
public final class PlanRowBinding implements ViewBinding {
    private final View root;
    public final View cardView;
    public final View borderLayout;
    public final View topBar;
    public final TextView productSubtext;
    public final TextView discountAmountTextView;
    public final TextView salePriceTextView;
    public final TextView perMonthTextView;

    /**
     * Ids come from the app's R, unlike the payments plan bindings. findViewById yields null for
     * any id the view lacks, so such a field is null and no error is raised here.
     */
    private PlanRowBinding(View root) {
        this.root = root;
        cardView = root.findViewById(R.id.card_view);
        borderLayout = root.findViewById(R.id.border_layout);
        topBar = root.findViewById(R.id.top_bar);
        productSubtext = root.findViewById(R.id.product_subtext);
        discountAmountTextView = root.findViewById(R.id.discount_amount_text_view);
        salePriceTextView = root.findViewById(R.id.sale_price_text_view);
        perMonthTextView = root.findViewById(R.id.per_month_text_view);
    }

    public static PlanRowBinding bind(View root) {
        return new PlanRowBinding(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
