/*
 * Holds the three views of registration page two, each found by id in the given root. The binding
 * is made without a binding component.
 */
package ck;

import android.view.View;
import ui.binding.SimpleBinding;

import androidx.databinding.ViewDataBinding;

import com.assameseshaadi.android.R;

import wx.Reg2StepBarView;

/**
 * Binding for activity_registration_page2: the step bar, the host of the page fragments and the
 * loading overlay.
 */
public class ActivityRegistrationPage2Binding extends SimpleBinding {

    public final Reg2StepBarView vReg2Stepbar;
    public final View fcvReg2Host;
    public final View layoutLoading;

    public ActivityRegistrationPage2Binding(View root) {
        super(null, root, 0);
        vReg2Stepbar = root.findViewById(R.id.v_reg2_stepbar);
        fcvReg2Host = root.findViewById(R.id.fcv_reg2_host);
        layoutLoading = root.findViewById(R.id.layout_loading);
        root.setTag(null);
        setRootTag(root);
    }

    /**
     * This is the only entry besides the constructor, and it just calls it. A view the layout
     * lacks stays null, and nothing here checks for that.
     */
    public static ActivityRegistrationPage2Binding bind(View root) {
        return new ActivityRegistrationPage2Binding(root);
    }
}
