/*
 * Data binding for the contextual photo prompt. The constructor resolves the two avatars, the two
 * names, the header and caption texts, and the dismiss, gallery and camera buttons, then registers
 * the binding on the root. The class offers no inflate of its own, so it is built by calling the
 * constructor on a view that is already inflated.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import ui.binding.SimpleBinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.assameseshaadi.android.R;

/**
 * Binding for layout_contextual_photo: the member's and the profile's avatars and names, the
 * header and caption, the close button and the gallery and camera buttons.
 */
public class LayoutContextualPhotoBinding extends SimpleBinding {

    public final ImageView imgAvatarRight;
    public final ImageView imgAvatarLeft;
    public final TextView txtButtonHeader;
    public final TextView txtButtonCaption;
    public final TextView txtNameLeft;
    public final TextView txtNameRight;
    public final ImageButton btnDismiss;
    public final Button btnAddPhoto;
    public final Button btnCamera;

    public LayoutContextualPhotoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        imgAvatarRight = root.findViewById(R.id.img_avatar_right);
        imgAvatarLeft = root.findViewById(R.id.img_avatar_left);
        txtButtonHeader = root.findViewById(R.id.txt_button_header);
        txtButtonCaption = root.findViewById(R.id.txt_button_caption);
        txtNameLeft = root.findViewById(R.id.txt_name_left);
        txtNameRight = root.findViewById(R.id.txt_name_right);
        btnDismiss = root.findViewById(R.id.btn_dismiss);
        btnAddPhoto = root.findViewById(R.id.btn_add_photo);
        btnCamera = root.findViewById(R.id.btn_camera);
        // Clearing the plain tag first leaves no stray tag on the root once setRootTag stores the
        // binding under data binding's own tag key.
        root.setTag(null);
        setRootTag(root);
    }
}
