/*
 * Finds the views of the photo variant of the third onboarding nudge sheet once, from a root that
 * is already inflated. Beyond the fields of the variant without a photo, it also holds the couple
 * image. It holds no state and binds no data.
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

/** Binding for fragment_third_nudge_with_photo_bottom_sheet: the third onboarding nudge's sheet, its texts, close icon and CTA. */
public class FragmentThirdNudgeWithPhotoBottomSheetBinding extends SimpleBinding {
    public final ImageView firstNudgeClose;
    /**
     * Found only here; nothing in this class sets its image.
     */
    public final ImageView foreverTogetherCoupleImageView;
    public final TextView firstNudgeTitle;
    public final TextView firstNudgeDescription;
    public final Button firstNudgeCta;

    public FragmentThirdNudgeWithPhotoBottomSheetBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        firstNudgeClose = root.findViewById(R.id.firstNudgeClose);
        foreverTogetherCoupleImageView = root.findViewById(R.id.foreverTogetherCoupleImageView);
        firstNudgeTitle = root.findViewById(R.id.firstNudgeTitle);
        firstNudgeDescription = root.findViewById(R.id.firstNudgeDescription);
        firstNudgeCta = root.findViewById(R.id.firstNudgeCta);
        // Clears any tag already on the root before setRootTag runs.
        root.setTag(null);
        setRootTag(root);
    }
}
