package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.assameseshaadi.android.R;


/** Binding for wellavel_dismissible_banner: the list row inviting to the live events: explore and close. */
public class DismissibleBannerBinding extends ViewDataBinding {
    public final ImageView closeButton;
    public final Button exploreEventsButton;

    public DismissibleBannerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.closeButton = root.findViewById(R.id.close_button);
        this.exploreEventsButton = root.findViewById(R.id.explore_events_button);
        root.setTag(null);
        setRootTag(root);
    }

    public static DismissibleBannerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (DismissibleBannerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.wellavel_dismissible_banner, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    // No view of this layout is bound to an expression, so there is never a pass to run.
    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
