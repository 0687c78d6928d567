/*
 * Binds field errors at once instead of in a deferred pass. setFieldState and invalidateAll both
 * run executeBindings immediately, copying the number error and, for a dual-field state, the name
 * error onto their input layouts. The button state is only stored and returned. No observable
 * fields are tracked, so nothing changes unless a setter or invalidateAll is called.
 */
package bindings;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.assameseshaadi.android.R;
import com.google.android.material.textfield.TextInputLayout;

import addiddetails.ButtonState;
import addiddetails.DualFieldState;
import addiddetails.FieldState;
import widget.ProgressButton;

/**
 * Binding for fragment_add_id_details: the ID number and name fields and the verify button. The
 * field state's errors go on the input layouts; the button state is kept for the fragment.
 */
public class FragmentAddIdDetailsBinding extends ViewDataBinding {
    public final TextInputLayout tilIdNumber;
    public final EditText etIdNumber;
    public final TextInputLayout tilName;
    public final EditText etName;
    public final ProgressButton btnVerify;
    public final TextView tvChangeId;
    public final TextView tvInfo;
    public final TextView tvHelp;
    private FieldState fieldState;
    private ButtonState buttonState;

    public FragmentAddIdDetailsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        tilIdNumber = root.findViewById(R.id.tilIdNumber);
        etIdNumber = root.findViewById(R.id.etIdNumber);
        tilName = root.findViewById(R.id.tilName);
        etName = root.findViewById(R.id.etName);
        btnVerify = root.findViewById(R.id.btnVerify);
        tvChangeId = root.findViewById(R.id.tvChangeId);
        tvInfo = root.findViewById(R.id.tvInfo);
        tvHelp = root.findViewById(R.id.tvHelp);
        root.setTag(null);
        setRootTag(root);
    }

    /**
     * Runs the binding synchronously on the calling thread; since it touches views, call it from
     * the UI thread.
     */
    public void setFieldState(FieldState state) {
        fieldState = state;
        executeBindings();
    }

    /**
     * Stored only; no view reads it here, so setting it does not touch the button.
     */
    public void setButtonState(ButtonState state) {
        buttonState = state;
    }

    public ButtonState getButtonState() {
        return buttonState;
    }

    @Override
    public void invalidateAll() {
        executeBindings();
    }

    /**
     * Bindings always run as soon as they are requested, so none are ever left waiting.
     */
    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    /**
     * No observable is registered, so there are no field changes to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no field state yet, the layouts keep whatever errors they already show.
        if (fieldState == null) {
            return;
        }
        tilIdNumber.setError(fieldState.getNumberError());
        // Any state that is not a DualFieldState clears the name error, since setError(null)
        // removes it. For example, a single-field state with a number error shows that error on
        // tilIdNumber and leaves tilName without one.
        tilName.setError(fieldState instanceof DualFieldState ? ((DualFieldState) fieldState).getNameError() : null);
    }
}
