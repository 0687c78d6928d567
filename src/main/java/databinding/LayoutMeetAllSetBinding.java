/*
 * Data binding for the all-set notice. The constructor resolves the heading, the description and
 * the Done button and registers the binding on the root, and inflate creates it through data
 * binding's default component. No text or click is set here; callers wire Done through btnDone.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import ui.binding.SimpleBinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.assameseshaadi.android.R;

/** Binding for layout_meet_all_set: the note that video calls are set up, with Done. */
public class LayoutMeetAllSetBinding extends SimpleBinding {
    public final TextView tvAllSet;
    public final TextView tvDescription;
    public final Button btnDone;

    public LayoutMeetAllSetBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        tvAllSet = root.findViewById(R.id.tv_all_set);
        tvDescription = root.findViewById(R.id.tv_description);
        btnDone = root.findViewById(R.id.btn_done);
        setRootTag(root);
    }

    public static LayoutMeetAllSetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Relies on data binding returning this class for layout_meet_all_set; a mismatch fails at
        // this cast with ClassCastException.
        return (LayoutMeetAllSetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_meet_all_set, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
