/*
 * Finds every view of registration page 2.1 once, in the constructor: the heading, the
 * no-caste-bar checkbox with its label, Continue, the loading overlay and thirteen selection
 * fields. Each field is held as a pair: its il field is the TextInputLayout wrapper and its et
 * field is the text view inside that wrapper. The class holds no state and binds no data. bind
 * only wraps a root that is already inflated.
 */
package databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;
import ui.binding.SimpleBinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.assameseshaadi.android.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for fragment_registration_page2_1: registration page 2.1's heading, its selection fields
 * (each a TextInputLayout around its text view), the no-caste-bar checkbox, Continue and the
 * loading overlay.
 */
public class FragmentRegistrationPage21Binding extends SimpleBinding {

    public final TextView textViewHeading;
    public final CheckBox cbNoCasteBar;
    public final TextView textViewNoCasteBar;
    public final Button btnContinue;
    public final FrameLayout layoutLoading;
    /**
     * Each il field sits just above its et field. The two come from separate ids, so the pairing
     * rests only on how the layout nests them.
     */
    public final TextInputLayout ilHaveChildren;
    public final AutoCompleteTextView etHaveChildren;
    public final TextInputLayout ilNoOfChildren;
    public final AutoCompleteTextView etNoOfChildren;
    public final TextInputLayout ilMaritalStatus;
    public final AutoCompleteTextView etMaritalStatus;
    public final TextInputLayout ilHeight;
    public final AutoCompleteTextView etHeight;
    public final TextInputLayout ilDiet;
    public final AutoCompleteTextView etDiet;
    public final TextInputLayout ilSubCommunity;
    public final AutoCompleteTextView etSubCommunity;
    public final TextInputLayout ilEthnicity;
    public final AutoCompleteTextView etEthnicity;
    public final TextInputLayout ilGrewUpIn;
    /**
     * Typed as a plain TextView, unlike the other et fields. AutoCompleteTextView methods such as
     * setAdapter can't be called on it without a cast.
     */
    public final TextView etGrewUpIn;
    public final TextInputLayout ilState;
    public final AutoCompleteTextView etState;
    public final TextInputLayout ilDistrict;
    public final AutoCompleteTextView etDistrict;
    public final TextInputLayout ilCity;
    public final AutoCompleteTextView etCity;
    public final TextInputLayout ilResidencyStatus;
    public final AutoCompleteTextView etResidencyStatus;
    public final TextInputLayout ilLivingInSince;
    public final AutoCompleteTextView etLivingInSince;

    public FragmentRegistrationPage21Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Each lookup returns null if the id isn't in the inflated layout, and nothing here checks
        // for that. A root from another layout gives a binding full of null fields.
        textViewHeading = root.findViewById(R.id.text_view_heading);
        cbNoCasteBar = root.findViewById(R.id.cb_no_caste_bar);
        textViewNoCasteBar = root.findViewById(R.id.text_view_no_caste_bar);
        btnContinue = root.findViewById(R.id.btn_continue);
        layoutLoading = root.findViewById(R.id.layout_loading);
        ilHaveChildren = root.findViewById(R.id.il_have_children);
        etHaveChildren = root.findViewById(R.id.et_have_children);
        ilNoOfChildren = root.findViewById(R.id.il_no_of_children);
        etNoOfChildren = root.findViewById(R.id.et_no_of_children);
        ilMaritalStatus = root.findViewById(R.id.il_marital_status);
        etMaritalStatus = root.findViewById(R.id.et_marital_status);
        ilHeight = root.findViewById(R.id.il_height);
        etHeight = root.findViewById(R.id.et_height);
        ilDiet = root.findViewById(R.id.il_diet);
        etDiet = root.findViewById(R.id.et_diet);
        ilSubCommunity = root.findViewById(R.id.il_sub_community);
        etSubCommunity = root.findViewById(R.id.et_sub_community);
        ilEthnicity = root.findViewById(R.id.il_ethnicity);
        etEthnicity = root.findViewById(R.id.et_ethnicity);
        ilGrewUpIn = root.findViewById(R.id.il_grew_up_in);
        etGrewUpIn = root.findViewById(R.id.et_grew_up_in);
        ilState = root.findViewById(R.id.il_state);
        etState = root.findViewById(R.id.et_state);
        ilDistrict = root.findViewById(R.id.il_district);
        etDistrict = root.findViewById(R.id.et_district);
        ilCity = root.findViewById(R.id.il_city);
        etCity = root.findViewById(R.id.et_city);
        ilResidencyStatus = root.findViewById(R.id.il_residency_status);
        etResidencyStatus = root.findViewById(R.id.et_residency_status);
        ilLivingInSince = root.findViewById(R.id.il_living_in_since);
        etLivingInSince = root.findViewById(R.id.et_living_in_since);
        // Clears any tag already on the root before setRootTag runs.
        root.setTag(null);
        setRootTag(root);
    }

    public static FragmentRegistrationPage21Binding bind(View root) {
        // Passes a null DataBindingComponent, so the binding is built without one. The root must
        // already be inflated from this layout, since the constructor only finds views in it.
        return new FragmentRegistrationPage21Binding(null, root);
    }
}
