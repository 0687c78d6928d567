/*
 * View binding for the PTP cart sheet. The constructor resolves the title, summary, savings badge,
 * order list, action buttons and links once, and wraps the final-tally include in its own
 * LayoutPtpFinalTallyBinding. inflate builds the view, and callers fill the recycler and set texts
 * and clicks through the public fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import payments.R;

/** View binding for layout_ptp_cart: the PTP order summary with its final-tally include. */
public final class LayoutPtpCartBinding implements ViewBinding {
    private final View root;
    public final TextView titleText;
    public final TextView summaryText;
    public final TextView tvSave;
    public final View saveBackground;
    public final RecyclerView orderSummaryRecyclerView;
    public final LayoutPtpFinalTallyBinding finalTallyLayout;
    public final Button checkoutButton;
    public final Button callButton;
    public final TextView cancelOrderButton;
    public final TextView laterTextView;

    private LayoutPtpCartBinding(View root) {
        this.root = root;
        titleText = root.findViewById(R.id.titleText);
        summaryText = root.findViewById(R.id.summaryText);
        tvSave = root.findViewById(R.id.tvSave);
        saveBackground = root.findViewById(R.id.saveBackground);
        orderSummaryRecyclerView = root.findViewById(R.id.orderSummaryRecyclerView);
        // The view with the finalTallyLayout id is handed to LayoutPtpFinalTallyBinding.bind,
        // which looks up its description and value texts inside it. Callers reach them as
        // finalTallyLayout.descriptionText and valueText.
        finalTallyLayout = LayoutPtpFinalTallyBinding.bind(root.findViewById(R.id.finalTallyLayout));
        checkoutButton = root.findViewById(R.id.checkoutButton);
        callButton = root.findViewById(R.id.callButton);
        cancelOrderButton = root.findViewById(R.id.cancelOrderButton);
        laterTextView = root.findViewById(R.id.laterTextView);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static LayoutPtpCartBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated against the parent for layout params but not attached; the view is added only
        // when attachToParent is true.
        View view = inflater.inflate(R.layout.layout_ptp_cart, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new LayoutPtpCartBinding(view);
    }
}
