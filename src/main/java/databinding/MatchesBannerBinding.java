package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.assameseshaadi.android.R;


/** Binding for wellavel_matches_banner_row: the list row that hosts a live banner fragment. */
public class MatchesBannerBinding extends ViewDataBinding {
    public final FrameLayout bannerContainer;

    public MatchesBannerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.bannerContainer = root.findViewById(R.id.banner_container);
        root.setTag(null);
        setRootTag(root);
    }

    public static MatchesBannerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (MatchesBannerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.wellavel_matches_banner_row, root,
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
