/*
 * Finds the live-event premium pitch sheet's close icon, title, message and upgrade button once,
 * from a root that is already inflated, and exposes them as public fields. It holds no state and
 * binds no data.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import ui.binding.SimpleBinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.assameseshaadi.android.R;

/** Binding for fragment_wellavel_premium_pitch: the live-event premium pitch sheet, its close icon and upgrade button. */
public class FragmentShaadiLivePremiumPitchBinding extends SimpleBinding {
    public final ImageView iconFenteRioClose;
    public final TextView textPremiumPitchTitle;
    public final TextView textPremiumPitchMessage;
    public final Button buttonUpgradeNow;

    public FragmentShaadiLivePremiumPitchBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Returns null if the root's layout has no view with this id.
        iconFenteRioClose = root.findViewById(R.id.iconFenteRioClose);
        textPremiumPitchTitle = root.findViewById(R.id.textPremiumPitchTitle);
        textPremiumPitchMessage = root.findViewById(R.id.textPremiumPitchMessage);
        buttonUpgradeNow = root.findViewById(R.id.buttonUpgradeNow);
        // Clears any tag already on the root before setRootTag runs.
        root.setTag(null);
        setRootTag(root);
    }
}
