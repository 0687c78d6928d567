package sectiondelegates

import android.app.Activity
import android.view.View
import android.widget.Button
import androidx.lifecycle.LiveData
import app.profilecard.ParentAction
import com.assameseshaadi.android.R
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.profile.detail.BaseProfileDetailFragment2
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.ui.profile.detail.data.Section
import com.zalvara.android.ui.relationship.views.ViewAttachListener
import profile.detail.ProfileDetailViewModel
import app.relationship.scene.ProfileRelationshipViewManager
import app.relationship.views.RelationshipActionsView

/** The page's top section (the profile's headline facts). */
class HeaderSectionDelegate(context: Activity) : KeyedSectionDelegate(context, setOf("header"))

/** Basic details, with a button that offers the photo and phone requests (PageState.PhoneAndPhoto). */
class BasicDetailsSectionDelegate(
    context: Activity,
    private val viewModel: ProfileDetailViewModel,
    private val onAction: (ParentAction) -> Boolean = { false },
) : KeyedSectionDelegate(context, setOf("basic_details")) {
    override fun bindAction(section: Section, button: Button) {
        showAction(button, R.string.section_request_photo_phone) { viewModel.onActionClicked("phoneAndPhotoRequest") }
    }
}

/** Lifestyle; on the daily recommendation page reading more counts like the about-me section. */
class LifestyleSectionDelegate(
    context: Activity,
    private val viewModel: ProfileDetailViewModel,
    private val onExpanded: (() -> Unit)? = null,
) : KeyedSectionDelegate(context, setOf("lifestyle")) {
    override fun bindAction(section: Section, button: Button) {
        val expanded = onExpanded ?: return
        showAction(button, R.string.section_read_more) {
            viewModel.onActionClicked("section_about_expanded")
            expanded()
        }
    }
}

class LocationSectionDelegate(context: Activity, private val viewModel: ProfileDetailViewModel) :
    KeyedSectionDelegate(context, setOf("location"))

/**
 * The profile's photos. While [canShowPhotos] says no (photo gamification: the member must add
 * his own photo first), the section asks him to add one.
 */
class PhotoSectionDelegate(
    context: Activity,
    private val viewModel: ProfileDetailViewModel,
    private val canShowPhotos: () -> Boolean,
) : KeyedSectionDelegate(context, setOf("photos")) {
    override fun fieldLines(section: Section): List<String> = if (canShowPhotos()) super.fieldLines(section) else emptyList()

    override fun bindAction(section: Section, button: Button) {
        if (!canShowPhotos()) {
            showAction(button, R.string.section_add_photo_to_view) { viewModel.onActionClicked("photoRequest") }
        }
    }
}

class ReligionSectionDelegate(context: Activity, private val viewModel: ProfileDetailViewModel) :
    KeyedSectionDelegate(context, setOf("religion"))

class CareerSectionDelegate(context: Activity, private val viewModel: ProfileDetailViewModel) :
    KeyedSectionDelegate(context, setOf("career"))

class EducationSectionDelegate(context: Activity, private val viewModel: ProfileDetailViewModel) :
    KeyedSectionDelegate(context, setOf("education"))

/** Family details; without any, the member is asked to add his own. */
class FamilySectionDelegate(context: Activity, private val viewModel: ProfileDetailViewModel) :
    KeyedSectionDelegate(context, setOf("family")) {
    override fun bindAction(section: Section, button: Button) {
        if (section.fields.isNullOrEmpty()) {
            showAction(button, R.string.section_add_family) { viewModel.onActionClicked("addFamily") }
        }
    }
}

/** The horoscope; a gamified one asks for the member's own horoscope first. */
class HoroscopeSectionDelegate(context: Activity, private val viewModel: ProfileDetailViewModel) :
    KeyedSectionDelegate(context, setOf("astro_details")) {
    override fun bindAction(section: Section, button: Button) {
        if (section.isGamified()) {
            showAction(button, R.string.section_add_horoscope) { viewModel.onActionClicked("addHoroscope") }
        } else {
            showAction(button, R.string.section_view_horoscope) { viewModel.onActionClicked("viewHoroscope") }
        }
    }
}

/** Contact details, shown after the member asks to view them. */
class ContactSectionDelegate(private val viewModel: ProfileDetailViewModel) : KeyedSectionDelegate(null, setOf("contact")) {
    override fun bindAction(section: Section, button: Button) {
        showAction(button, R.string.section_view_contact) { viewModel.onActionClicked("viewContact") }
    }
}

/** About the profile; reading more is tracked and may start the about-me nudge. */
class AboutMeSectionDelegate(
    context: Activity,
    private val viewModel: ProfileDetailViewModel,
    private val onExpanded: () -> Unit,
) : KeyedSectionDelegate(context, setOf("about_me")) {
    override fun bindAction(section: Section, button: Button) {
        showAction(button, R.string.section_read_more) {
            viewModel.onActionClicked("section_about_expanded")
            onExpanded()
        }
    }
}

class VerificationSectionDelegate(context: Activity) : KeyedSectionDelegate(context, setOf("verification"))

/**
 * What the profile looks for, against the member's own details. Reaching it counts as having read
 * the profile to the bottom; its button scrolls the page to it.
 */
class PartnerPreferencesSectionDelegate(
    context: Activity,
    private val viewModel: ProfileDetailViewModel,
    private val profile: LiveData<Resource<Profile>>,
    private val onScrollTo: () -> Unit,
    private val onReached: () -> Unit,
) : KeyedSectionDelegate(context, setOf(PARTNER_PREFERENCES)) {
    private var reached = false

    override fun bindAction(section: Section, button: Button) {
        showAction(button, R.string.section_see_preferences) { onScrollTo() }
    }

    override fun onBound(section: Section, holder: SectionHolder) {
        if (reached) return
        reached = true
        viewModel.onActionClicked("ppReached")
        onReached()
    }

    companion object {
        const val PARTNER_PREFERENCES = "partnerPreferencesComparisonWithDetailsv3"
    }
}

/** The relationship buttons inside the page, drawn by the page's second relationship manager. */
class RelationshipSectionDelegate(
    context: Activity,
    private val manager: ProfileRelationshipViewManager,
) : KeyedSectionDelegate(context, setOf("relationship")) {
    private var started = false

    override fun onBound(section: Section, holder: SectionHolder) {
        val actions = holder.itemView.findViewById<RelationshipActionsView>(R.id.section_relationship_actions)
        actions.visibility = View.VISIBLE
        actions.setupWithManager(manager as ViewAttachListener)
        if (!started) {
            started = true
            manager.start()
        }
    }
}

/** The CTA layer after the sections: it offers profiles similar to this one. */
class ProfileCtaSectionDelegate(
    context: Activity,
    private val fragment: BaseProfileDetailFragment2,
    private val profileType: ProfileTypeConstants,
) : KeyedSectionDelegate(context, setOf("ctaLayer")) {
    override fun bindAction(section: Section, button: Button) {
        showAction(button, R.string.section_view_similar) {
            if (fragment.hasProfileId()) {
                fragment.viewModel.loadSimilarProfiles(ProfileId(fragment.profileId), true)
            }
        }
    }
}
