/*
 * View binding for a matches-list card that mirrors the layout's nesting: the root holds a
 * CardLayout, which holds the name text and a PhotoLayout with the photo. Each level looks up its
 * views under its own root, so ids are matched only inside that sub-tree. All lookups happen once,
 * when inflate builds the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.assameseshaadi.android.R;

/** View binding for item_matches_card_ring10: a profile card of the matches lists. */
public final class MatchesCardBinding implements ViewBinding {
    private final View root;
    public final CardLayout cardLayout;

    private MatchesCardBinding(View root) {
        this.root = root;
        cardLayout = new CardLayout(root.findViewById(R.id.card_layout));
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static MatchesCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_matches_card_ring10, parent, false);
        // With attachToParent true, parent must not be null, since it is used without a check;
        // inflating with attachToRoot false still applies parent's layout params.
        if (attachToParent) {
            parent.addView(view);
        }
        return new MatchesCardBinding(view);
    }

    /** The card body: its photo part and the profile's name. */
    public static final class CardLayout {
        public final View root;
        public final PhotoLayout photoLayout;
        public final TextView profileName;

        CardLayout(View root) {
            this.root = root;
            photoLayout = new PhotoLayout(root.findViewById(R.id.photo_layout));
            profileName = root.findViewById(R.id.profile_name);
        }
    }

    /** The photo part of the card. */
    public static final class PhotoLayout {
        public final View root;
        public final ImageView profilePhoto;

        PhotoLayout(View root) {
            this.root = root;
            profilePhoto = root.findViewById(R.id.profile_photo);
        }
    }
}
