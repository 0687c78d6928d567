/*
 * Holds a cart row's title, price, checkbox and tooltip views, each looked up by id once when the
 * binding is made. bind wraps a view that already exists, such as a recycled row, and inflate
 * creates a new one.
 */
package qn0;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import payments.R;

/** View binding for order_summary_cart_item: a product or add-on row with its checkbox and tooltip icon. */
public final class CartItemBinding implements ViewBinding {
    private final View root;
    public final TextView titleText;
    public final TextView priceText;
    public final CheckBox cbAddToCart;
    public final ImageView ivTooltip;

    private CartItemBinding(View root) {
        this.root = root;
        titleText = root.findViewById(R.id.titleText);
        priceText = root.findViewById(R.id.priceText);
        cbAddToCart = root.findViewById(R.id.cbAddToCart);
        ivTooltip = root.findViewById(R.id.ivTooltip);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Nothing is inflated here, so the view must already contain these ids; findViewById returns
     * null for an absent id, which leaves that field null.
     */
    public static CartItemBinding bind(View view) {
        return new CartItemBinding(view);
    }

    public static CartItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.order_summary_cart_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new CartItemBinding(view);
    }
}
