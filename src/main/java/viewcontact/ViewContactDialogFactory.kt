package viewcontact

import androidx.fragment.app.DialogFragment
import com.zalvara.android.model.relationship.MetaKey
import com.zalvara.android.model.relationship.ViewContactDetail
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import com.zalvara.android.ui.view_contact.ViewContactDialogFragment

/**
 * The view-contact dialog opened straight from the CTA, with no confirmation first. Once the
 * contact was shown the relationship is reloaded; a sent verification request is announced.
 */
object ViewContactDialogFactory {
    fun create(viewManager: BaseRelationshipViewManager, event: ViewContactDetail, profile: Profile): DialogFragment =
        ViewContactDialogFragment.newInstance(
            profile.id,
            MetaKey(eventJourney = viewManager.eventJourney, profileId = profile.id),
            event.isExclusiveUser,
            event.isCurrentPremiumUser
        ).apply {
            setResultCallback { shown -> if (shown) viewManager.relationshipViewModel.refresh() }
            setOnRequestSent { viewManager.showSnackBar("Verification Request Sent") }
        }
}
