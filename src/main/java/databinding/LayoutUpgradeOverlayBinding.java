package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.assameseshaadi.android.R;

import java.util.Map;

import profile.detail.ProfileDetailViewModel;

/**
 * Binding of layout_upgrade_overlay: the upgrade pitch over a gated profile, with its title, the
 * details shown on tap, and the upgrade button that asks the view model for the payment flow
 * with the overlay's data.
 */
public final class LayoutUpgradeOverlayBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView details;
    @NonNull
    public final Button upgradeButton;

    @Nullable
    private ProfileDetailViewModel viewModel;
    @Nullable
    private Map<String, String> data;

    private LayoutUpgradeOverlayBinding(@NonNull View rootView) {
        this.rootView = rootView;
        title = rootView.findViewById(R.id.overlay_title);
        details = rootView.findViewById(R.id.details);
        upgradeButton = rootView.findViewById(R.id.overlay_upgrade_button);
        upgradeButton.setOnClickListener(v -> {
            if (viewModel != null) {
                viewModel.handleAction("upgrade", data, true, "app_rv_gated");
            }
        });
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public void setViewModel(@Nullable ProfileDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /** The overlay's texts: "title" and "text" of the data; missing ones keep the defaults. */
    public void setData(@Nullable Map<String, String> data) {
        this.data = data;
        if (data != null) {
            String titleText = data.get("title");
            if (titleText != null) {
                title.setText(titleText);
            }
            String detailText = data.get("text");
            if (detailText != null) {
                details.setText(detailText);
            }
        }
    }

    @NonNull
    public static LayoutUpgradeOverlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_upgrade_overlay, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new LayoutUpgradeOverlayBinding(root);
    }
}
