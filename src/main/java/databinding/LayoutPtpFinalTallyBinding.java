/*
 * Wraps an existing tally row, passed in by LayoutPtpCartBinding for its include, and resolves its
 * description and value text views once. bind is the only way to build it, since the constructor
 * is private.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import payments.R;

/** View binding for layout_ptp_final_tally: the cart's total row. */
public final class LayoutPtpFinalTallyBinding implements ViewBinding {
    private final View root;
    public final TextView descriptionText;
    public final TextView valueText;

    private LayoutPtpFinalTallyBinding(View root) {
        this.root = root;
        descriptionText = root.findViewById(R.id.descriptionText);
        valueText = root.findViewById(R.id.valueText);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static LayoutPtpFinalTallyBinding bind(View root) {
        return new LayoutPtpFinalTallyBinding(root);
    }
}
