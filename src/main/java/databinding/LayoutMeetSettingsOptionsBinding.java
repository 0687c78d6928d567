/*
 * Data binding for the meet settings choices. It resolves the title, the container holding the
 * options, Continue, and a Dismiss that is a TextView, then registers itself on the root.
 * setMemberName writes the personalized title, and inflate builds the binding through data
 * binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import ui.binding.SimpleBinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.assameseshaadi.android.R;

/** Binding for layout_meet_settings_options: who may video-call the member, greeted by name, with Continue and Dismiss. */
public class LayoutMeetSettingsOptionsBinding extends SimpleBinding {
    public final TextView tvTitle;
    /**
     * This is a LinearLayout, not a RadioGroup, so it gives the options inside it no single-choice
     * grouping of its own.
     */
    public final LinearLayout radioButtonContainer;
    public final Button btnContinue;
    public final TextView btnDismiss;

    public LayoutMeetSettingsOptionsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        tvTitle = root.findViewById(R.id.tv_title);
        radioButtonContainer = root.findViewById(R.id.radio_button_container);
        btnContinue = root.findViewById(R.id.btn_continue);
        btnDismiss = root.findViewById(R.id.btn_dismiss);
        setRootTag(root);
    }

    /** Greets the member by [memberName] in the title. */
    public void setMemberName(String memberName) {
        // Formats the meet_settings_title string with memberName as its argument, using the root's
        // context so that the current resources apply. Each call replaces the whole title.
        tvTitle.setText(getRoot().getContext().getString(R.string.meet_settings_title, memberName));
    }

    public static LayoutMeetSettingsOptionsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (LayoutMeetSettingsOptionsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_meet_settings_options, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
