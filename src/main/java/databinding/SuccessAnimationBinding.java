package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.assameseshaadi.android.R;

/**
 * Base type for layouts that play the success animation: the initial view, the progress animation
 * that replaces it, and the success image and message shown last.
 */
public abstract class SuccessAnimationBinding extends ViewDataBinding {
    public final View initialView;
    public final LottieAnimationView progressAnimation;
    public final ImageView successImage;
    public final TextView successMessage;

    protected SuccessAnimationBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        this.initialView = root.findViewById(R.id.initial_view);
        this.progressAnimation = root.findViewById(R.id.progress_animation);
        this.successImage = root.findViewById(R.id.success_image);
        this.successMessage = root.findViewById(R.id.success_message);
    }
}
