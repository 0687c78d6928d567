/*
 * Finds the lapsed-membership fragment's views and groups them by bar. Each top bar gets its own
 * holder, which searches only under its own included root, because both bars carry views with the
 * same ids (headline, cta_button). Both holders take their CTA label from the shared ctaText, so
 * the full and compact bars always show the same wording for a membership kind.
 */
package ck;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import ui.binding.SimpleBinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.assameseshaadi.android.R;
import com.zalvara.android.feature.premium_bottom_nav.constants.MembershipType;

/**
 * Binding for fragment_premium_bottom_nav_lapsed: the full top bar (offer card, headline, CTA), a
 * compact top bar (headline, offer subtext, CTA) and the benefits list.
 */
public class FragmentPremiumBottomNavLapsedBinding extends SimpleBinding {
    public final TopbarBinding topbar;
    public final CompactTopbarBinding compactTopbar;
    public final RecyclerView recyclerView;

    public FragmentPremiumBottomNavLapsedBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        topbar = new TopbarBinding(root.findViewById(R.id.topbar));
        compactTopbar = new CompactTopbarBinding(root.findViewById(R.id.compact_topbar));
        recyclerView = root.findViewById(R.id.recycler_view);
        root.setTag(null);
        setRootTag(root);
    }

    /** The CTA's label for a membership kind: Other renews its own plan, the rest view plans. */
    static int ctaText(MembershipType type) {
        // The comparison is by identity. MembershipType.Other gives premium_bottom_nav_renew_now,
        // and every other value, null included, gives premium_bottom_nav_view_plans.
        return type == MembershipType.Other ? R.string.premium_bottom_nav_renew_now : R.string.premium_bottom_nav_view_plans;
    }

    /** The full top bar. */
    public static final class TopbarBinding {
        public final View root;
        public final View cardView4;
        public final ImageView ivTopHeader;
        public final TextView countdownTimer;
        public final TextView headline;
        public final Button ctaButton;

        TopbarBinding(View root) {
            // The included root is kept so the caller can act on the whole bar, not just its
            // children.
            this.root = root;
            cardView4 = root.findViewById(R.id.card_view4);
            ivTopHeader = root.findViewById(R.id.iv_top_header);
            countdownTimer = root.findViewById(R.id.countdown_timer);
            headline = root.findViewById(R.id.headline);
            ctaButton = root.findViewById(R.id.cta_button);
        }

        public void bindMembershipType(MembershipType type) {
            // Only the CTA's label depends on the membership kind. The headline, timer and header
            // image are left as they are.
            ctaButton.setText(ctaText(type));
        }
    }

    /** The compact top bar. */
    public static final class CompactTopbarBinding {
        public final View root;
        public final TextView headline;
        public final TextView tvOfferSubtext;
        public final Button ctaButton;

        CompactTopbarBinding(View root) {
            this.root = root;
            // The search runs under the compact bar's root, so it finds this bar's headline and
            // not the full bar's, which has the same id.
            headline = root.findViewById(R.id.headline);
            tvOfferSubtext = root.findViewById(R.id.tv_offer_subtext);
            ctaButton = root.findViewById(R.id.cta_button);
        }

        public void bindMembershipType(MembershipType type) {
            ctaButton.setText(ctaText(type));
        }
    }
}
