/*
 * Wires the registration photo screen's source buttons to a PhotoSourceActions view model. The
 * constructor looks up the views and tags the root. setViewModel stores the actions and runs
 * executeBindings at once, which sets or clears the three click listeners. No field is observed,
 * so nothing is ever left pending.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.assameseshaadi.android.R;

/**
 * Binding for reg_photo_upload: the placeholder photo, the camera, gallery and Facebook buttons
 * (wired to the view model's {@link PhotoSourceActions}) and the skip button.
 */
public class RegPhotoUploadBinding extends ViewDataBinding {

    /** What the photo source buttons call. */
    public interface PhotoSourceActions {
        void onCameraClicked();

        void onGalleryClicked();

        void onFacebookClicked();
    }

    public final ImageView malefemleprofilephoto;
    public final LinearLayout skipButton;
    public final View btnCamera;
    public final View btnGallery;
    public final View btnFacebook;
    private PhotoSourceActions viewModel;

    public RegPhotoUploadBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // findViewById returns null for a missing id, so a layout without one of these views
        // leaves that field null.
        malefemleprofilephoto = root.findViewById(R.id.malefemleprofilephoto);
        skipButton = root.findViewById(R.id.skip_button);
        btnCamera = root.findViewById(R.id.btn_camera);
        btnGallery = root.findViewById(R.id.btn_gallery);
        btnFacebook = root.findViewById(R.id.btn_facebook);
        root.setTag(null);
        setRootTag(root);
    }

    public void setViewModel(PhotoSourceActions viewModel) {
        this.viewModel = viewModel;
        // Binding runs synchronously here, so listeners point at the new actions before this call
        // returns.
        executeBindings();
    }

    public PhotoSourceActions getViewModel() {
        return viewModel;
    }

    @Override
    public void invalidateAll() {
        executeBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false because every change is bound on the spot in setViewModel or invalidateAll.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change report never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The local copy is what the lambdas capture; a null model removes all three listeners
        // instead of leaving old ones. The skip button gets no listener here.
        final PhotoSourceActions actions = viewModel;
        btnCamera.setOnClickListener(actions == null ? null : v -> actions.onCameraClicked());
        btnGallery.setOnClickListener(actions == null ? null : v -> actions.onGalleryClicked());
        btnFacebook.setOnClickListener(actions == null ? null : v -> actions.onFacebookClicked());
    }
}
