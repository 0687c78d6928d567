/*
 * Finds the live-event payment info sheet's top art, close icon, title, benefits list and confirm
 * button once and exposes them as public fields. The constructor is the only way in, and it takes
 * a root that is already inflated. It holds no state and binds no data.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import ui.binding.SimpleBinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.assameseshaadi.android.R;

/** Binding for fragment_wellavel_payment_info_bottom_sheet: the live-event payment info sheet, its art, benefits and buttons. */
public class FragmentShaadiLivePaymentInfoBottomSheetBinding extends SimpleBinding {
    public final ImageView imageViewTopCircles;
    public final ImageView imageViewClose;
    public final TextView textViewPaymentInfoTitle;
    public final RecyclerView rvBenefits;
    public final Button buttonConfirm;

    public FragmentShaadiLivePaymentInfoBottomSheetBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Each lookup gives null if the id is missing from the root's layout.
        imageViewTopCircles = root.findViewById(R.id.imageViewTopCircles);
        imageViewClose = root.findViewById(R.id.imageViewClose);
        textViewPaymentInfoTitle = root.findViewById(R.id.textViewPaymentInfoTitle);
        rvBenefits = root.findViewById(R.id.rvBenefits);
        buttonConfirm = root.findViewById(R.id.buttonConfirm);
        // Clears any tag already on the root before setRootTag runs.
        root.setTag(null);
        setRootTag(root);
    }
}
