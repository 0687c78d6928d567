/*
 * Looks up the ten child views of a plan card once and exposes them as final fields, so adapters
 * read them without repeated lookups. The private constructor leaves bind as the only way to build
 * one.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import payments.R;

/** View binding for plan_item: one plan card with its prices, tag and benefits. */
public final class PlanItemBinding implements ViewBinding {
    private final View root;
    public final View cardView;
    public final TextView tvPlanName;
    public final TextView tvOfferSubtext;
    public final TextView tvSubText;
    public final TextView tvTag;
    public final TextView tvDiscount;
    public final TextView tvOriginalPrice;
    public final TextView tvSalePrice;
    public final TextView tvPricePerMonth;
    public final RecyclerView rvBenefits;

    /**
     * findViewById returns null for an id the given view lacks, so a missing child becomes a null
     * field here instead of an error.
     */
    private PlanItemBinding(View root) {
        this.root = root;
        cardView = root.findViewById(R.id.cardView);
        tvPlanName = root.findViewById(R.id.tvPlanName);
        tvOfferSubtext = root.findViewById(R.id.tvOfferSubtext);
        tvSubText = root.findViewById(R.id.tvSubText);
        tvTag = root.findViewById(R.id.tvTag);
        tvDiscount = root.findViewById(R.id.tvDiscount);
        tvOriginalPrice = root.findViewById(R.id.tvOriginalPrice);
        tvSalePrice = root.findViewById(R.id.tvSalePrice);
        tvPricePerMonth = root.findViewById(R.id.tvPricePerMonth);
        rvBenefits = root.findViewById(R.id.rvBenefits);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Nothing is inflated here: the caller passes an already inflated plan_item view, and this
     * binding only looks up its children.
     */
    public static PlanItemBinding bind(View view) {
        return new PlanItemBinding(view);
    }
}
