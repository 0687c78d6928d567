/*
 * Looks up the detail page's views once at construction and builds the tag line from three values.
 * setJustJoined, setMembershipTag and setBorderType each store their value and call bindTagLine,
 * which rebuilds the whole line from all three, so the order of the setters does not matter. Until
 * one of them runs, the tag line shows what the layout gave it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.assameseshaadi.android.R;
import com.zalvara.android.ui.profile.card.v2.ProfileDetailsDrCardView2;

import app.relationship.views.RelationshipActionsView;

/**
 * Binding of profile_detail: a daily recommendation's page: the DR profile card, the sections
 * list, the contact status banner, the info banner container and its spacer, the hidden-member
 * scene container and the relationship buttons. The just-joined flag, membership tag and photo
 * border show on the tag line.
 */
public final class ProfileDetailBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ProfileDetailsDrCardView2 profileCard;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View contactStatusBanner;
    @NonNull
    public final FrameLayout hiddenMemberScene;
    @NonNull
    public final FrameLayout infoBannerContainer;
    @NonNull
    public final View bannerSpacer;
    @NonNull
    public final RelationshipActionsView relationshipView;
    @NonNull
    public final TextView tagLine;

    private boolean justJoined;
    @Nullable
    private String membershipTag;
    @Nullable
    private String borderType;

    /**
     * Private, so instances come only from inflate with the inflated root; findViewById returns
     * null for any id the layout lacks.
     */
    private ProfileDetailBinding(@NonNull View rootView) {
        this.rootView = rootView;
        profileCard = rootView.findViewById(R.id.profile_card);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        contactStatusBanner = rootView.findViewById(R.id.contact_status_banner);
        hiddenMemberScene = rootView.findViewById(R.id.hidden_member_scene);
        infoBannerContainer = rootView.findViewById(R.id.info_banner_container);
        bannerSpacer = rootView.findViewById(R.id.banner_spacer);
        relationshipView = rootView.findViewById(R.id.relationship_view);
        tagLine = rootView.findViewById(R.id.tag_line);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public boolean getJustJoined() {
        return justJoined;
    }

    public void setJustJoined(boolean justJoined) {
        this.justJoined = justJoined;
        bindTagLine();
    }

    @Nullable
    public String getMembershipTag() {
        return membershipTag;
    }

    public void setMembershipTag(@Nullable String membershipTag) {
        this.membershipTag = membershipTag;
        bindTagLine();
    }

    @Nullable
    public String getBorderType() {
        return borderType;
    }

    /** The photo border of the profile's membership; a premium border marks the tag line. */
    public void setBorderType(@Nullable String borderType) {
        this.borderType = borderType;
        bindTagLine();
    }

    /**
     * Example: justJoined true and membershipTag "Gold" give the just-joined string, then " · ",
     * then "Gold"; justJoined false gives just "Gold"; neither gives empty text.
     */
    private void bindTagLine() {
        StringBuilder text = new StringBuilder();
        if (justJoined) {
            text.append(rootView.getContext().getString(R.string.profile_just_joined));
        }
        // Null and empty tags are both skipped, so no separator appears without text after it.
        if (membershipTag != null && !membershipTag.isEmpty()) {
            // The separator goes only between two parts, never at the start.
            if (text.length() > 0) {
                text.append(" · ");
            }
            text.append(membershipTag);
        }
        tagLine.setText(text);
        // An empty line is GONE so it takes no space.
        tagLine.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
        // The selected state lets a state-list drawable or colour mark the line; any non-empty
        // border type counts, whatever its value.
        tagLine.setSelected(borderType != null && !borderType.isEmpty());
    }

    @NonNull
    public static ProfileDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false so the returned view is the layout root rather than the
        // parent, then adds it by hand; a null parent means nothing is added even when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.profile_detail, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new ProfileDetailBinding(root);
    }
}
