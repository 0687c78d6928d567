/*
 * Inflates fragment_profile_detail2, finds its views once, and also keeps the two values that feed
 * the tag line. setJustJoined and setMembershipTag each store their value and then rebuild the
 * whole line from both. Either can be called first, and the line always reflects the latest pair.
 * The tag line stays as the layout has it until one of the setters runs.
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
import com.google.android.material.appbar.AppBarLayout;
import com.zalvara.android.ui.profile.card.v2.ProfileDetailsCardView2;

import app.relationship.views.RelationshipActionsView;

/**
 * Binding of fragment_profile_detail2: the profile card in a collapsing app bar, the sections
 * list, the CTA bar with the relationship buttons, the hidden-member scene container and the
 * full-screen overlay container. The just-joined flag and membership tag show on the tag line.
 */
public final class FragmentProfileDetail2Binding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ProfileDetailsCardView2 profileCard;
    @NonNull
    public final RecyclerView rvSections;
    @NonNull
    public final FrameLayout hiddenMemberScene;
    @NonNull
    public final FrameLayout flContainerFull;
    @NonNull
    public final View ctaLayout;
    @NonNull
    public final RelationshipActionsView relationshipActionsView;
    @NonNull
    public final TextView tagLine;

    /**
     * Starts false, and the tag starts null, so the first setter call builds the line from its own
     * value alone.
     */
    private boolean justJoined;
    @Nullable
    private String membershipTag;

    private FragmentProfileDetail2Binding(@NonNull View rootView) {
        this.rootView = rootView;
        appBar = rootView.findViewById(R.id.app_bar);
        profileCard = rootView.findViewById(R.id.profile_card);
        rvSections = rootView.findViewById(R.id.rv_sections);
        hiddenMemberScene = rootView.findViewById(R.id.hidden_member_scene);
        flContainerFull = rootView.findViewById(R.id.fl_container_full);
        ctaLayout = rootView.findViewById(R.id.cta_layout);
        relationshipActionsView = rootView.findViewById(R.id.relationship_actions_view);
        tagLine = rootView.findViewById(R.id.tag_line);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    public void setJustJoined(boolean justJoined) {
        this.justJoined = justJoined;
        bindTagLine();
    }

    public void setMembershipTag(@Nullable String membershipTag) {
        this.membershipTag = membershipTag;
        bindTagLine();
    }

    /** "Just joined", the membership tag, or both; hidden when there is neither. */
    private void bindTagLine() {
        // Rebuilt from scratch on every call, so repeated setter calls never pile up text.
        StringBuilder text = new StringBuilder();
        if (justJoined) {
            text.append(rootView.getContext().getString(R.string.profile_just_joined));
        }
        // An empty tag counts as no tag, so setMembershipTag("") while justJoined is false hides
        // the line.
        if (membershipTag != null && !membershipTag.isEmpty()) {
            // The separator goes in only when the just-joined text is already there. justJoined
            // true with tag "Gold" gives the just-joined string, then " · ", then "Gold".
            // justJoined false gives only "Gold".
            if (text.length() > 0) {
                text.append(" · ");
            }
            text.append(membershipTag);
        }
        tagLine.setText(text);
        // GONE rather than INVISIBLE, so an empty line takes up no space in the layout.
        tagLine.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
    }

    @NonNull
    public static FragmentProfileDetail2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent only supplies layout params. It is added afterwards
        // only when asked and a parent exists.
        View root = inflater.inflate(R.layout.fragment_profile_detail2, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new FragmentProfileDetail2Binding(root);
    }
}
