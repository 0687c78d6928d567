/*
 * Abstract base holding the image view, root linear layout, divider and recycler view of a list
 * layout as public final fields, filled once by the protected constructor from a subclass's mapped
 * slots. It has no inflate helper of its own.
 */
package ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RecyclerListBinding extends ViewDataBinding {

    // views
    public final androidx.appcompat.widget.AppCompatImageView imageView;
    public final android.widget.LinearLayout listLayout;
    public final android.view.View divider;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    protected RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView imageView
        , android.widget.LinearLayout listLayout
        , android.view.View divider
        , androidx.recyclerview.widget.RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.listLayout = listLayout;
        this.divider = divider;
        this.recyclerView = recyclerView;
    }
}
