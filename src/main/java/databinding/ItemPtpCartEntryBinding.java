/*
 * Wraps an already inflated cart row and resolves its title and amount text views once, so whoever
 * holds the row can set them without repeated lookups.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import payments.R;

/** View binding for item_ptp_cart_entry: one cart row, its label and its amount. */
public final class ItemPtpCartEntryBinding implements ViewBinding {
    private final View root;
    public final TextView title;
    public final TextView amount;

    private ItemPtpCartEntryBinding(View root) {
        this.root = root;
        title = root.findViewById(R.id.title);
        amount = root.findViewById(R.id.amount);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * No inflation happens here. A view lacking either id leaves that field null, since
     * findViewById returns null when nothing matches.
     */
    public static ItemPtpCartEntryBinding bind(View root) {
        return new ItemPtpCartEntryBinding(root);
    }
}
