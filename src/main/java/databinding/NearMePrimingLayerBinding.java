/*
 * Holds the views of the location-priming layer and four variables that are pushed to the views as
 * soon as they are set. title and subtitle go straight into their text views. isMale and imagePath
 * both feed bindImage, which reruns on either change, so the photo reflects the latest pair. bind
 * wraps an existing view, while the inflate overloads create one from near_me_priming_layer.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.assameseshaadi.android.R;
import com.bumptech.glide.Glide;

/**
 * Binding for near_me_priming_layer: the rotating rings around the member's photo, the title and
 * subtitle, the allow-location and cancel buttons, and the loading and content layouts. Setting a
 * variable (title, subtitle, isMale, imagePath) shows it at once.
 */
public final class NearMePrimingLayerBinding implements ViewBinding {
    private final View root;
    public final ImageView imageRotatingA;
    public final ImageView imageRotatingB;
    public final ImageView imageRotatingC;
    public final ImageView imageRotatingE;
    public final ImageView imageRotatingF;
    public final ImageView imageProfile;
    public final TextView textViewTitle;
    public final TextView textViewSubtitle;
    public final TextView textViewAllowAccess;
    public final Button buttonAllowLocation;
    public final View buttonCancel;
    public final View layoutLoading;
    public final View layoutContent;

    private String title;
    private String subtitle;
    /**
     * A boxed Boolean, so null is allowed; bindImage treats null as not male.
     */
    private Boolean isMale;
    private String imagePath;

    private NearMePrimingLayerBinding(View root) {
        this.root = root;
        imageRotatingA = root.findViewById(R.id.image_rotating_a);
        imageRotatingB = root.findViewById(R.id.image_rotating_b);
        imageRotatingC = root.findViewById(R.id.image_rotating_c);
        imageRotatingE = root.findViewById(R.id.image_rotating_e);
        imageRotatingF = root.findViewById(R.id.image_rotating_f);
        imageProfile = root.findViewById(R.id.image_profile);
        textViewTitle = root.findViewById(R.id.text_view_title);
        textViewSubtitle = root.findViewById(R.id.text_view_subtitle);
        textViewAllowAccess = root.findViewById(R.id.text_view_allow_access);
        buttonAllowLocation = root.findViewById(R.id.button_allow_location);
        buttonCancel = root.findViewById(R.id.button_cancel);
        layoutLoading = root.findViewById(R.id.layout_loading);
        layoutContent = root.findViewById(R.id.layout_content);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        textViewTitle.setText(title);
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        textViewSubtitle.setText(subtitle);
    }

    public Boolean getIsMale() {
        return isMale;
    }

    /** The gender picks the placeholder shown until (or instead of) the member's photo. */
    public void setIsMale(Boolean isMale) {
        this.isMale = isMale;
        bindImage();
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
        bindImage();
    }

    private void bindImage() {
        // Only Boolean.TRUE selects the male placeholder; false and null both give the female one.
        // Calling Boolean.TRUE.equals avoids unboxing a null.
        int placeholder = Boolean.TRUE.equals(isMale) ? R.drawable.ic_near_me_male_placeholder : R.drawable.ic_near_me_female_placeholder;
        // A null or empty path skips Glide and sets the placeholder directly. For example, isMale
        // true with no path shows the male placeholder.
        if (imagePath == null || imagePath.isEmpty()) {
            imageProfile.setImageResource(placeholder);
        } else {
            // Glide ties the request to imageProfile, shows the chosen placeholder while loading
            // and crops the result to a circle. A later load into the same view replaces the
            // earlier request.
            Glide.with(imageProfile).load(imagePath).placeholder(placeholder).circleCrop().into(imageProfile);
        }
    }

    /**
     * Wraps an already inflated view, which must contain every id looked up in the constructor, or
     * the matching field is null.
     */
    public static NearMePrimingLayerBinding bind(View view) {
        return new NearMePrimingLayerBinding(view);
    }

    public static NearMePrimingLayerBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attach.
        return inflate(inflater, null, false);
    }

    public static NearMePrimingLayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.near_me_priming_layer, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it without
        // a check.
        if (attachToParent) {
            parent.addView(view);
        }
        return new NearMePrimingLayerBinding(view);
    }
}
