/*
 * Data-binding class for outgoing_call_screen, whose root view is itself the MotionLayout. inflate
 * goes through ViewDataBinding.inflateInternal with the default component, which builds the
 * binding, and then casts the result to this class.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import ui.binding.SimpleBinding;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.assameseshaadi.android.R;

/** Binding for outgoing_call_screen: the motion layout in which an outgoing call's screen comes in. */
public class OutgoingCallScreenBinding extends SimpleBinding {
    public final MotionLayout motionLayout;

    public OutgoingCallScreenBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Throws ClassCastException if the layout's root is not a MotionLayout.
        this.motionLayout = (MotionLayout) root;
        // Clears the root's tag before setRootTag marks the root with this binding.
        root.setTag(null);
        setRootTag(root);
    }

    public static OutgoingCallScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (OutgoingCallScreenBinding) ViewDataBinding.inflateInternal(inflater, R.layout.outgoing_call_screen, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
