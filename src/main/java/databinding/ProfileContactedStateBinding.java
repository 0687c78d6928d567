/*
 * Holds the accept and decline buttons of inbox_stack_profile_contacted_state and an AcceptState
 * variable. setViewState stores the state and calls invalidateAll, which leads to bind().
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.assameseshaadi.android.R;
import ui.binding.SimpleBinding;

/** Binding for inbox_stack_profile_contacted_state: accept or decline the profile's interest on a stack card. */
public class ProfileContactedStateBinding extends SimpleBinding {
    public final Button acceptButton;
    public final Button declineButton;
    protected viewstate.AcceptState mViewState;

    public ProfileContactedStateBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.acceptButton = root.findViewById(R.id.accept_button);
        this.declineButton = root.findViewById(R.id.decline_button);
        // Clears any tag from the inflated layout, then setRootTag tags the root with this binding
        // so the view can lead back to it.
        root.setTag(null);
        setRootTag(root);
    }

    public static ProfileContactedStateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (ProfileContactedStateBinding) ViewDataBinding.inflateInternal(inflater, R.layout.inbox_stack_profile_contacted_state, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public void setViewState(viewstate.AcceptState viewState) {
        this.mViewState = viewState;
        invalidateAll();
    }

    public viewstate.AcceptState getViewState() {
        return mViewState;
    }

    /**
     * bind() writes nothing, so a rebind after setViewState changes no view; the buttons keep
     * whatever text and listeners the layout or other code gave them.
     */
    @Override
    protected void bind() {
    }
}
