/*
 * Binds the checkout sheet. inflate creates the layout, and the constructor resolves each view by
 * id once, so callers get the two heading texts, the total, both row containers, the continue
 * button and the progress bar as fields.
 */
package qn0;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import payments.R;

/** View binding for order_summary: the checkout sheet with its cart rows, total and continue button. */
public final class OrderSummaryBinding implements ViewBinding {
    private final View root;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView totalText;
    public final LinearLayout cartContents;
    public final LinearLayout cartContentsBasic;
    public final Button continueButton;
    public final ProgressBar loading;

    private OrderSummaryBinding(View root) {
        this.root = root;
        titleText = root.findViewById(R.id.titleText);
        subtitleText = root.findViewById(R.id.subtitleText);
        totalText = root.findViewById(R.id.totalText);
        cartContents = root.findViewById(R.id.cartContents);
        cartContentsBasic = root.findViewById(R.id.cartContentsBasic);
        continueButton = root.findViewById(R.id.continueButton);
        loading = root.findViewById(R.id.loading);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static OrderSummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so the parent's layout params still apply, then added
        // to the parent only when attachToParent is true. In that case parent must not be null, or
        // addView throws.
        View view = inflater.inflate(R.layout.order_summary, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new OrderSummaryBinding(view);
    }
}
