/*
 * Data binding for the stoppage frame, with no child views resolved. The constructor only
 * registers the binding on the root, and inflate builds it through data binding, so getRoot is the
 * only handle callers get for placing content.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import ui.binding.SimpleBinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.assameseshaadi.android.R;

/** Binding for layout_meet_setttings_stoppage: the frame that the settings scenes enter. */
public class LayoutMeetSetttingsStoppageBinding extends SimpleBinding {

    public LayoutMeetSetttingsStoppageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    public static LayoutMeetSetttingsStoppageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (LayoutMeetSetttingsStoppageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_meet_setttings_stoppage, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
