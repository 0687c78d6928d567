/*
 * Wraps an inflated label-and-text row; inflate builds the view and the private constructor looks
 * up both text views by id once, so callers read them as fields.
 */
package qn0;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import payments.R;

/** View binding for order_summary_basic_item: a label and its text. */
public final class BasicItemBinding implements ViewBinding {
    private final View root;
    public final TextView title;
    public final TextView description;

    private BasicItemBinding(View root) {
        this.root = root;
        title = root.findViewById(R.id.title);
        description = root.findViewById(R.id.description);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static BasicItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so the parent's layout params apply; it is added to
        // the parent only when asked, which then needs a non-null parent.
        View view = inflater.inflate(R.layout.order_summary_basic_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new BasicItemBinding(view);
    }
}
