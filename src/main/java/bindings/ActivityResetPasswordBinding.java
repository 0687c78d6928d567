/*
 * Gives the reset-password screen direct fields for its views, all found once in the constructor
 * from the root view. findViewById returns null for an id the layout lacks, so any of these fields
 * can be null with a layout that does not have that view.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import ui.binding.SimpleBinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.assameseshaadi.android.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Binding for activity_reset_password: the new password and its confirmation, their show toggles and the confirm button. */
public class ActivityResetPasswordBinding extends SimpleBinding {
    public final LinearLayout clRoot;
    public final ScrollView scrollView;
    public final TextInputLayout tilPassword;
    public final TextInputEditText edPassword;
    public final TextView tvShowPassword;
    public final TextInputLayout tilConfirmPassword;
    public final TextInputEditText edConfirmPassword;
    public final TextView tvShowConfirmPassword;
    public final TextView tvDefaultFont;
    public final TextView tvPasswordFont;
    public final Button btnConfirm;
    public final ProgressBar progressBar;

    public ActivityResetPasswordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The root view itself is the LinearLayout field, so the layout's top element must be a
        // LinearLayout or this cast throws ClassCastException.
        clRoot = (LinearLayout) root;
        scrollView = root.findViewById(R.id.scroll_view);
        tilPassword = root.findViewById(R.id.til_password);
        edPassword = root.findViewById(R.id.ed_password);
        tvShowPassword = root.findViewById(R.id.tv_show_password);
        tilConfirmPassword = root.findViewById(R.id.til_confirm_password);
        edConfirmPassword = root.findViewById(R.id.ed_confirm_password);
        tvShowConfirmPassword = root.findViewById(R.id.tv_show_confirm_password);
        tvDefaultFont = root.findViewById(R.id.tv_default_font);
        tvPasswordFont = root.findViewById(R.id.tv_password_font);
        btnConfirm = root.findViewById(R.id.btn_confirm);
        progressBar = root.findViewById(R.id.progress_bar);
        // Clears the root's plain tag first; setRootTag then marks the root with this binding, and
        // running the clear first keeps it from undoing that mark.
        root.setTag(null);
        setRootTag(root);
    }
}
