/*
 * Shows one member's profile detail page: a profile card at the top, a RecyclerView of section
 * delegates, a relationship CTA view, and full-screen hidden-member scenes. The lifecycle drives
 * setup in order. onAttach resolves the host activity and the required interaction listener.
 * onCreate reads the profile id and type from the arguments. onCreateView inflates, resets
 * per-view state, injects dependencies and starts draining actionChannel. onViewCreated sets up
 * the card, observes the view model and starts the relationship manager. Loaded profiles fill the
 * card and adapter and pick the bottom padding from the contact status, while one-shot page states
 * open activities, dialogs, payment flows or hidden scenes before being cleared.
 */
package com.zalvara.android.ui.profile.detail

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Scene
import com.assameseshaadi.android.R
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.gender
import com.zalvara.android.data.preference.isMemberPremium
import com.zalvara.android.data.preference.membershipType
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.feature.phone_verify_gamification.usecase.MalePaStatus
import com.zalvara.android.model.relationship.ACTIONS
import com.zalvara.android.model.relationship.ActionResponse
import com.zalvara.android.model.relationship.MetaKey
import com.zalvara.android.model.relationship.RelationshipStatus
import com.zalvara.android.model.relationship.ViewContactDetail
import com.zalvara.android.repo.profile.decorators.DECORATOR
import com.zalvara.android.tracking.metadata.SCREEN
import com.zalvara.android.ui.family_detail.FamilyDetailActivity
import com.zalvara.android.ui.horoscope.AddHoroscopeDetailActivity
import com.zalvara.android.ui.inbox.expiring.ExpiringInterestCase
import com.zalvara.android.ui.matches.BaseFragment
import com.zalvara.android.ui.matches.revamp.onboarding.nudge.ScreenType
import com.zalvara.android.ui.number_verification.NewNumberVerificationActivity
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.ui.profile.detail.data.Section
import com.zalvara.android.ui.view_contact.ViewContactType
import com.zalvara.android.utils.PaymentUtils
import com.zalvara.android.utils.ZalvaraUtils
import com.zalvara.android.utils.tracking.snow_plow.TruVuNewTrackingCase
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import cta.handleCtaChange
import databinding.InfoBannerBinding
import databinding.ProfileDetailBinding
import app.di.InjectorHolder
import foc.FocUseCase
import gamification.ContactStatusInput
import gamification.ProfilePhotoGamificationAllowed
import gamification.ProfilePhotoGamificationPermission
import imageloading.ImageLoadCallback
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import dialogs.ProfileLinksDialog
import malepa.MalePaStatusParams
import malepa.MalePaStatusUsecase
import myphotos.MyPhotosIntentSelector
import navigation.ActionNavigator
import nudge.NudgeData
import nudge.NudgeListener
import nudge.NudgeOnBoardingLauncher
import payments.PaymentsFlowLauncher
import app.profilecard.ActionListener
import app.profilecard.ShowProfileUpgradeState
import app.profilecard.ParentActionMap
import app.profilecard.ParentAction
import app.profilecard.UpgradeRequiredState
import profiledetail.HideCtaLayout
import profiledetail.HiddenMemberNameScene
import profiledetail.ActivityAction
import profiledetail.HiddenMemberScene
import profiledetail.OpenFamilyDetails
import profiledetail.OpenHoroscopeDetails
import profiledetail.OpenMyPhotos
import profiledetail.OpenNumberVerification
import profiledetail.OpenPaymentFlow
import profiledetail.ProfileDetailState
import profile.detail.ProfileDetailViewModel
import profiledetail.SectionList
import profiledetail.ShowHiddenMemberWithName
import profiledetail.ShowCompactHiddenMember
import profiledetail.ShowProfileLinks
import profiledetail.ShowHiddenMember
import profiledetail.ShowPhotoPhoneRequestOptions
import profiledetail.ViewContactDetails
import sectiondelegates.AboutMeSectionDelegate
import sectiondelegates.BasicDetailsSectionDelegate
import sectiondelegates.ContactSectionDelegate
import sectiondelegates.EducationSectionDelegate
import sectiondelegates.FamilySectionDelegate
import sectiondelegates.HeaderSectionDelegate
import sectiondelegates.HoroscopeSectionDelegate
import sectiondelegates.LifestyleSectionDelegate
import sectiondelegates.LocationSectionDelegate
import sectiondelegates.PhotoSectionDelegate
import sectiondelegates.ReligionSectionDelegate
import viewstate.CtaViewState
import relationship.RelationshipViewModel
import app.relationship.scene.ProfileRelationshipViewManager
import callbacks.ProfileActionCallbacks
import sections.ProfileSectionsAdapter
import adapterdelegates.SectionDelegate

/**
 * Open base fragment whose subclasses can override setupProfileCard, observeViewModel,
 * setupRelationshipView, createRelationshipViewManager and onRelationshipActionResponse. It
 * receives profile card actions as ActionListener<ParentAction>, because setupProfileCard
 * registers it as the card's listener. It also implements NudgeListener to learn when a nudge
 * closes.
 */
open class BaseDRFragment2 : BaseFragment(), ActionListener<ParentAction>, NudgeListener {
    /**
     * Assigned in onAttach only when the host is an AppCompatActivity; otherwise it stays unset
     * and the first access (adapter creation, ProfileLinksDialog) throws.
     */
    protected lateinit var parentActivity: AppCompatActivity

    /**
     * Reset to false in onCreateView so that each new view hierarchy gets the adapter attached
     * again.
     */
    private var adapterAttached = false

    lateinit var binding: ProfileDetailBinding
    /**
     * Last successfully loaded profile, null until the first SUCCESS resource; scenes,
     * bottomPaddingDp and the photo gamification check read it at call time.
     */
    var profile: Profile? = null

    val displayName: String?
        get() = profile?.basic?.displayName

    @Inject
    lateinit var nudgeOnBoardingLauncher: NudgeOnBoardingLauncher

    @Inject
    lateinit var myPhotosIntentSelector: MyPhotosIntentSelector

    @Inject
    lateinit var truvuNewtackingCase: TruVuNewTrackingCase

    // Request codes of screens whose result reloads the profile
    private val requestCodeAddHoroscope = 463
    private val requestCodeFamilyDetail = 483
    private val requestCodeNumberVerification = 482
    private val requestCodeMyPhotos = 481

    private val sections: MutableList<Section> by lazy { ArrayList<Section>() }

    /**
     * Built once per fragment instance, not per view, so after view recreation the same adapter is
     * set on the new RecyclerView. First access needs parentActivity and the view model, which
     * needs viewModelFactory injected in onCreateView.
     */
    val adapter: ProfileSectionsAdapter by lazy {
        val binders = listOf(
            HeaderSectionDelegate(parentActivity),
            AboutMeSectionDelegate(parentActivity, viewModel) { showAboutMe() },
            BasicDetailsSectionDelegate(parentActivity, viewModel),
            ReligionSectionDelegate(parentActivity, viewModel),
            FamilySectionDelegate(parentActivity, viewModel),
            HoroscopeSectionDelegate(parentActivity, viewModel),
            EducationSectionDelegate(parentActivity, viewModel),
            LocationSectionDelegate(parentActivity, viewModel),
            ContactSectionDelegate(viewModel),
            createSectionBinder(),
            PhotoSectionDelegate(parentActivity, viewModel) {
                // The lambda reads profile when the delegate calls it, so it sees the latest
                // contact status; before any profile loads it checks a null contactStatus.
                allowProfilePhotoGamification.check(ContactStatusInput(profile?.contactStatus)) == ProfilePhotoGamificationAllowed
            }
        )
        return@lazy ProfileSectionsAdapter(parentActivity, binders)
    }

    /**
     * Set by callers from outside; used only by onNudgeClosed. The hidden scenes instead look up
     * their listener through findNextPrevListener.
     */
    var nextPrevListener: ICanMoveToNextPrev? = null

    /**
     * Read from the "param1" argument and defaults to an empty string when the key is missing; it
     * stays uninitialised when there are no arguments, which hasProfileId reports.
     */
    lateinit var profileId: String

    /**
     * Parsed with enumValueOf from "param2"; a missing key yields an empty string, for which
     * enumValueOf throws IllegalArgumentException.
     */
    lateinit var currentProfileType: ProfileTypeConstants

    @Inject
    lateinit var focUsecase: FocUseCase

    /**
     * Never null between onAttach and onDetach, because onAttach throws when neither the context
     * nor the parent fragment implements the interface.
     */
    private var fragmentListener: OnFragmentInteractionListener? = null
    private lateinit var relationshipViewManager: ProfileRelationshipViewManager

    @Inject
    lateinit var relationshipViewModel: RelationshipViewModel

    @Inject
    lateinit var preferenceHelper: AppPreferenceHelper

    @Inject
    lateinit var whatsappCtaExperiment: ExperimentBucket

    @Inject
    lateinit var allowProfilePhotoGamification: ProfilePhotoGamificationPermission

    @Inject
    lateinit var paymentsFlowLauncher: PaymentsFlowLauncher

    @Inject
    lateinit var expiringInterestCase: ExpiringInterestCase

    /**
     * Receives every relationship action response forwarded by onRelationshipActionResponse;
     * cleared in onDetach.
     */
    var actionResponseListener: ActionListener<Resource<ActionResponse>>? = null

    @Inject
    lateinit var malePaStatusUsecase: MalePaStatusUsecase
    /**
     * Fetched once per view creation in onCreateView; only this class can assign it.
     */
    var malePaStatus: MalePaStatus? = null
        private set

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Created in onCreate and cleared in onDetach; setupProfileCard invokes it to attach the
     * adapter.
     */
    private var imageLoadCallback: ImageLoadCallback? = null

    /**
     * Fraction applied to the card guideline in setupProfileCard, so the setter only affects views
     * set up after it is called.
     */
    private var guidelinePercent = 0.03F
    fun setGuidelinePercent(guidelinePercent: Float) {
        this.guidelinePercent = guidelinePercent
    }

    /**
     * Scoped to this fragment and created on first access, when the PROFILE_PAGE_2 decorator is
     * set once. Access before injectDependencies runs fails on the lateinit viewModelFactory.
     */
    val viewModel: ProfileDetailViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(ProfileDetailViewModel::class.java)
            .apply { decorator = DECORATOR.PROFILE_PAGE_2 }
    }

    /**
     * Chooses list bottom padding by membership: premium gets 90 dp, non-premium with
     * membershipType "Free" gets 75 dp, and any other non-premium gets 90 dp, each plus
     * bottomPaddingDp. Example: a premium member with MEMBER_FILTERED status and expiring text
     * shown gets 90 + 50 = 140 dp, converted to pixels.
     */
    private fun updateBottomPadding() {
        if (preferenceHelper.isMemberPremium()) {
            binding.recyclerView.setPadding(
                0,
                0,
                0,
                ZalvaraUtils.convertDip2Pixels(binding.recyclerView.context, 90 + bottomPaddingDp)
            )
        } else {
            // Exact, case-sensitive comparison; a value such as "free" falls into the 90 dp
            // branch.
            if (preferenceHelper.membershipType == "Free") {
                binding.recyclerView.setPadding(
                    0,
                    0,
                    0,
                    ZalvaraUtils.convertDip2Pixels(binding.recyclerView.context, 75 + bottomPaddingDp)
                )
            } else {
                binding.recyclerView.setPadding(
                    0,
                    0,
                    0,
                    ZalvaraUtils.convertDip2Pixels(binding.recyclerView.context, 90 + bottomPaddingDp)
                )
            }
        }
    }

    /**
     * Recreated for each view in onCreateView because a LayoutManager can be attached to only one
     * RecyclerView.
     */
    lateinit var mLayoutManger: RecyclerView.LayoutManager

    /**
     * Supplies the lifestyle delegate, which sits between the contact and photo delegates in the
     * binder list and opens the about-me nudge on its callback.
     */
    private fun createSectionBinder(): SectionDelegate<Section> {
        return LifestyleSectionDelegate(parentActivity, viewModel) { showAboutMe() }
    }

    /**
     * LiveData may deliver null; such values are ignored.
     */
    private fun onProfileResource(resource: Resource<Profile>?) {
        resource?.let { handleProfileResource(it) }
    }

    private fun onStateChanged(state: ProfileDetailState?) {
        state?.let { handleProfileState(it) }
    }

    /**
     * Tapping the single card photo performs a click on the card's contact button, so both trigger
     * the same action.
     */
    private fun onCardPhotoClicked(it: View?) {
        binding.profileCard.binding.contactButton.performClick()
    }

    /**
     * Sets the banner and list padding in three groups. Contacted statuses hide the banner with
     * 115 dp. NOT_CONTACTED and MEMBER_FILTERED hide it and defer to updateBottomPadding. Every
     * other status shows the banner with 115 dp. Example: MEMBER_CONTACTED with expiring text
     * shown gives 115 + 50 = 165 dp.
     */
    private fun updateContactStatusUi(profile: Profile) {
        val ss = profile.relationshipActions.contactStatus

        // contactStatus must equal the enum name lowercased with the root locale. Any other
        // value falls through to the visible-banner branch.
        val memberContacted = ss == RelationshipStatus.PROFILE_CONTACTED.toString().lowercase(Locale.ROOT)
            || ss == RelationshipStatus.MEMBER_CONTACTED.toString().lowercase(Locale.ROOT)
            || ss == RelationshipStatus.MEMBER_FILTERED_CONTACTED.toString().lowercase(Locale.ROOT)
            || ss == RelationshipStatus.MEMBER_CONTACTED_TODAY.toString().lowercase(Locale.ROOT)

        if (memberContacted) {
            binding.contactStatusBanner.visibility = View.GONE
            binding.recyclerView.setPadding(0, 0, 0, ZalvaraUtils.convertDip2Pixels(binding.recyclerView.context, 115 + bottomPaddingDp))
        } else {
            val memberNotContacted = ss == RelationshipStatus.NOT_CONTACTED.toString().lowercase(Locale.ROOT)
                || ss == RelationshipStatus.MEMBER_FILTERED.toString().lowercase(Locale.ROOT)

            // Not-contacted profiles get the membership-based padding from updateBottomPadding
            // instead of the fixed 115 dp.
            if (memberNotContacted) {
                binding.contactStatusBanner.visibility = View.GONE
                updateBottomPadding()
            } else {
                binding.contactStatusBanner.visibility = View.VISIBLE
                binding.recyclerView.setPadding(0, 0, 0, ZalvaraUtils.convertDip2Pixels(binding.recyclerView.context, 115 + bottomPaddingDp))
            }
        }
    }

    /**
     * Minimal 8 dp plus bottomPaddingDp, used when the CTA area is hidden, a hidden-member scene
     * replaces the list, or an upgrade banner is shown.
     */
    private fun setDefaultBottomPadding() {
        binding.recyclerView.setPadding(
            0,
            0,
            0,
            ZalvaraUtils.convertDip2Pixels(binding.recyclerView.context, 8 + bottomPaddingDp)
        )
    }

    /**
     * Private and reached only through imageLoadCallback, on both image success and error, so a
     * failed image still yields a populated list.
     */
    private fun setupAdapter() {
        // The callback can fire more than once, from here and from setupProfileCard, so the
        // adapter is set only the first time for each view.
        if (!adapterAttached) {
            adapterAttached = true
            binding.recyclerView.adapter = adapter
        }
    }

    /**
     * Does nothing when profile or its basic block is null, for example when the state arrives
     * before the first profile. Unlike the other two scenes it sets no shown flag, so
     * setUserVisibleHint never hides it.
     */
    private fun showGuestScene() {
        profile?.basic?.let { basic ->
            binding.profileCard.visibility = View.GONE
            binding.recyclerView.visibility = View.GONE
            binding.hiddenMemberScene.visibility = View.VISIBLE
            guestScene.show(GenderEnum.getEnum(basic.isMale))
        }
    }

    /**
     * Written only by setUserVisibleAndRefresh; nothing else in this class reads it.
     */
    var visibleFlag = false

    /**
     * A parent fragment that implements the callback takes precedence over the activity; null when
     * neither does.
     */
    private fun getHiddenCallback(): ICheckProfileHiddenCallback? {
        return when {
            parentFragment != null &&
                parentFragment is ICheckProfileHiddenCallback -> parentFragment as ICheckProfileHiddenCallback
            activity != null && activity is ICheckProfileHiddenCallback -> activity as ICheckProfileHiddenCallback
            else -> null
        }
    }

    /**
     * Marks contactSceneShown so the next time the page becomes visible the scene is hidden and
     * the hidden callback is notified.
     */
    private fun showContactScene() {
        profile?.basic?.let { basic ->
            binding.profileCard.visibility = View.GONE
            binding.recyclerView.visibility = View.GONE
            binding.hiddenMemberScene.visibility = View.VISIBLE
            contactScene.show(GenderEnum.getEnum(basic.isMale), basic.displayName)
            contactSceneShown = true
        }
    }

    /**
     * Same swap as showContactScene but without the display name, and it sets memberSceneShown.
     */
    private fun showMemberScene() {
        profile?.basic?.let { basic ->
            binding.profileCard.visibility = View.GONE
            binding.recyclerView.visibility = View.GONE
            binding.hiddenMemberScene.visibility = View.VISIBLE
            memberScene.show(GenderEnum.getEnum(basic.isMale))
            memberSceneShown = true
        }
    }

    /**
     * Inflates a new banner on each call, and Scene.enter replaces whatever the container held. A
     * tap reveals the expanded content, and nothing collapses it again.
     */
    private fun showInfoBanner(data: Map<String, String>) {
        binding.infoBannerContainer.visibility = View.VISIBLE
        val newView = InfoBannerBinding.inflate(LayoutInflater.from(context), binding.infoBannerContainer, false)
        newView.viewModel = viewModel
        newView.items = data
        newView.root.setOnClickListener {
            newView.expandedContent.visibility = View.VISIBLE
        }
        Scene(binding.infoBannerContainer, newView.root).enter()
    }

    /**
     * Null data becomes an empty map. A referral model built from eventJourney and the nudge
     * referral is added only when the flag is true; onActionStateReceived passes false, so upgrade
     * launches carry none.
     */
    private fun launchPayment(data: Map<String, String>?, revampOnBoardingReferralExp: Boolean, nudgeEventReferral: String?) {
        if (revampOnBoardingReferralExp) {
            paymentsFlowLauncher.launch(
                requireContext(),
                data ?: emptyMap(),
                eventJourney,
                PaymentUtils.getPaymentReferralModel(eventJourney, nudgeEventReferral),
            )
        } else {
            paymentsFlowLauncher.launch(
                requireContext(),
                data ?: emptyMap(),
                eventJourney,
            )
        }
    }

    /**
     * Looked up at call time from the scene callbacks, so it reflects the current parent or
     * activity; parent fragment wins.
     */
    private fun findNextPrevListener(): ICanMoveToNextPrev? {
        return when {
            parentFragment != null &&
                parentFragment is ICanMoveToNextPrev -> parentFragment as ICanMoveToNextPrev
            activity != null && activity is ICanMoveToNextPrev -> activity as ICanMoveToNextPrev
            else -> null
        }
    }

    /**
     * search_by_id records an event only when the view model implements ProfileActionCallbacks,
     * but launches the nudge either way. daily_recommendations records its event only when the new
     * tracking is disabled. Runs each time the page becomes visible, so events can repeat.
     */
    private fun trackScreenView() {
        if (currentProfileType == ProfileTypeConstants.search_by_id) {
            if (viewModel is ProfileActionCallbacks) {
                viewModel.onEventTracked("profile_view_shid_search")
            }
            launchNudge("profile_view_shid_search")
        }
        if (currentProfileType == ProfileTypeConstants.daily_recommendations && !truvuNewtackingCase.isNewProfileDetailTrackingEnabled &&
            viewModel is ProfileActionCallbacks
        )
            viewModel.onEventTracked("profile_view_dr")
    }

    /**
     * getProfileType returns currentProfileType, so the let block runs whenever that property is
     * set. Closing the nudge calls onNudgeClosed, which moves to the previous profile.
     */
    private fun launchNudge(event: String) {
        getProfileType()?.let {
            nudgeOnBoardingLauncher.launch(
                childFragmentManager,
                NudgeData(profileId, event, it, ScreenType.FullProfileView, eventJourney),
                this,
                ::onNudgeClosed,
            )
        }
    }

    private fun showAboutMe() {
        launchNudge("profile_about_me")
    }

    /**
     * Non-SUCCESS resources are ignored, and a SUCCESS with null data returns before anything
     * changes. profile is stored first so that bottomPaddingDp, read inside updateContactStatusUi,
     * sees the new profile.
     */
    private fun handleProfileResource(resource: Resource<Profile>) {
        when (resource.status) {
            Status.SUCCESS -> {
                val data = resource.data ?: return
                profile = data
                binding.justJoined = profile?.relationshipActions?.just_joined ?: false
                binding.membershipTag = data.account.membershipTag
                binding.borderType = data.other.borderType
                binding.profileCard.setProfile(data)
                // A null sections list is submitted as an empty list.
                adapter.submit(SectionList.of(data.sections.orEmpty()))
                updateContactStatusUi(data)
            }
            else -> {}
        }
    }

    /**
     * Index 0 maps to the first array item (photo request) and 1 to the second (phone request);
     * any other index is ignored.
     */
    private fun onPhotoRequestDialogClick(dialog: DialogInterface?, which: Int) {
        when (which) {
            0 -> {
                viewModel.onActionClicked("photoRequest")
            }
            1 -> {
                viewModel.onActionClicked("phoneRequest")
            }
        }
    }

    /**
     * Uses viewLifecycleOwner.lifecycleScope, so it may only be called after the view is created.
     * The manager pushes CTA states into actionChannel, which onCreateView drains.
     */
    protected open fun createRelationshipViewManager(): ProfileRelationshipViewManager {
        return ProfileRelationshipViewManager(
            requireContext(),
            relationshipViewModel,
            getGender(),
            whatsappCtaExperiment,
            viewLifecycleOwner.lifecycleScope,
            actionChannel,
            focUsecase,
            malePaStatusUsecase,
            this,
        )
    }

    /**
     * Each branch performs a one-shot UI effect; clearPageState is called after every state,
     * including unhandled ones.
     */
    protected fun handleProfileState(state: ProfileDetailState) {
        when (state) {
            is ShowProfileLinks -> {
                ProfileLinksDialog(parentActivity, state.data.links, state.title).show()
            }
            is OpenHoroscopeDetails -> {
                val intent = Intent(context, AddHoroscopeDetailActivity::class.java)
                state.extras.forEach {
                    intent.putExtra(it.key, it.value)
                }
                // Each request code here is listed in onActivityResult, so returning from the
                // opened screen reloads the profile.
                startActivityForResult(intent, requestCodeAddHoroscope)
            }
            is OpenPaymentFlow -> {
                launchPayment(state.data, state.withReferral, state.source)
            }
            is OpenFamilyDetails -> {
                val intent = Intent(context, FamilyDetailActivity::class.java)
                state.extras.forEach {
                    intent.putExtra(it.key, it.value)
                }
                startActivityForResult(intent, requestCodeFamilyDetail)
            }
            is ViewContactDetails -> {
                relationshipViewManager.onEvent(
                    ViewContactDetail(profileId, viewContactType = ViewContactType.VIEW_DETAILS_LISTING)
                )
            }
            // The hidden scene replaces the card and list, so the list gets minimal padding and
            // the banner spacer is removed.
            ShowHiddenMember -> {
                showMemberScene()
                setDefaultBottomPadding()
                binding.bannerSpacer.visibility = View.GONE
            }
            ShowHiddenMemberWithName -> {
                showContactScene()
                setDefaultBottomPadding()
                binding.bannerSpacer.visibility = View.GONE
            }
            ShowCompactHiddenMember -> {
                showGuestScene()
            }
            ShowPhotoPhoneRequestOptions -> {
                val builder = AlertDialog.Builder(requireContext())
                builder.setItems(R.array.profile_page_request_photo_phone_array) { dialog, which ->
                    onPhotoRequestDialogClick(dialog, which)
                }
                builder.show()
            }
            is OpenNumberVerification -> {
                val intent = Intent(activity, NewNumberVerificationActivity::class.java)
                state.extras?.forEach {
                    intent.putExtra(it.key, it.value)
                }
                startActivityForResult(intent, requestCodeNumberVerification)
            }
            is OpenMyPhotos -> {
                val intent = myPhotosIntentSelector.createIntent(requireContext())
                state.extras?.forEach {
                    intent.putExtra(it.key, it.value)
                }
                startActivityForResult(intent, requestCodeMyPhotos)
            }
            is ActivityAction -> {
                // Skipped when the fragment is no longer attached to an activity.
                activity?.let { ActionNavigator.navigate(it, state.params, false) }
            }
            is HideCtaLayout -> {
                setDefaultBottomPadding()
                binding.bannerSpacer.visibility = View.GONE
            }
            else -> {}
        }
        viewModel.clearPageState()
    }

    /**
     * The fragment listener gets first chance, and a true result stops here. Otherwise three state
     * types are handled here and return true. Any other state returns false so the caller can
     * handle it.
     */
    override fun onActionStateReceived(state: ParentAction): Boolean {
        val viewHandled = fragmentListener?.handleActionState(state, profileId) ?: false

        if (viewHandled) return true

        when (state) {
            is UpgradeRequiredState -> {
                showInfoBanner(state.data)
                setDefaultBottomPadding()
                binding.bannerSpacer.visibility = View.GONE
            }
            is ShowProfileUpgradeState -> {
                launchPayment(state.data, false, "")
            }
            is ParentActionMap -> {
                ActionNavigator.navigate(requireActivity(), state.data, false)
            }
            else -> {
                return false
            }
        }
        return true
    }

    /**
     * No-op when nextPrevListener was never set.
     */
    override fun onNudgeClosed() {
        nextPrevListener?.onMoveToPrevious()
    }

    /**
     * Subclasses that override this must forward to actionResponseListener themselves for it to
     * receive responses.
     */
    open fun onRelationshipActionResponse(actionResponse: Resource<ActionResponse>) {
        actionResponseListener?.onActionStateReceived(actionResponse)
        ZalvaraUtils.showLog("BaseDRFragm3", "testing")
    }

    fun trackViewToBottom() {
        launchNudge("profile_view_to_bottom")
    }

    /**
     * Throws if currentProfileType was never set from arguments.
     */
    override fun getProfileType(): ProfileTypeConstants {
        return currentProfileType
    }

    override fun getScreenID(): SCREEN {
        return SCREEN.PROFILE
    }

    protected fun getGender(): GenderEnum {
        return preferenceHelper.gender
    }

    /**
     * Image height is reduced for expiry only when expiringInterestCase allows it. The layout
     * manager is set before the final imageLoadCallback call, which attaches the adapter and
     * notifies the fragment listener. An override that skips this call leaves the list without an
     * adapter.
     */
    open fun setupProfileCard() {
        binding.profileCard.binding.guideline.setGuidelinePercent(guidelinePercent)

        activity?.let {
            binding.profileCard.setImageHeight(
                if (expiringInterestCase.canReduceProfileCardViewHeightInDrForExpiry()) {
                    ZalvaraUtils.getDrProfileImgHeightForExpiry(it)
                } else {
                    ZalvaraUtils.getProfileImgHeight(it)
                },
            )
        }

        binding.profileCard.profileCardActionListener = this
        binding.profileCard.attach(activity, eventJourney, this)

        binding.recyclerView.layoutManager = mLayoutManger
        binding.profileCard.binding.imageViewSinglePhoto.setOnClickListener(::onCardPhotoClicked)

        imageLoadCallback?.onSuccess()
    }

    /**
     * Stays true once set, so every later visible hint hides the scene again and notifies the
     * hidden callback; the same holds for contactSceneShown.
     */
    private var memberSceneShown = false

    private var contactSceneShown = false

    /**
     * Both holders are cleared in onCreateView so the scenes bind to the new hiddenMemberScene.
     */
    private var memberSceneHolder: HiddenMemberScene? = null

    private var contactSceneHolder: HiddenMemberNameScene? = null

    // The cast throws if the fragment is not attached on first access. The scene is created
    // once per view and bound to the current hiddenMemberScene.
    private val memberScene: HiddenMemberScene
        get() = memberSceneHolder ?: HiddenMemberScene(activity as Context, layoutInflater, binding.hiddenMemberScene, false, currentProfileType) {
            findNextPrevListener()?.onMoveToNext()
        }.also { memberSceneHolder = it }

    private val contactScene: HiddenMemberNameScene
        get() = contactSceneHolder ?: HiddenMemberNameScene(activity as Context, layoutInflater, binding.hiddenMemberScene, false, currentProfileType) {
            findNextPrevListener()?.onMoveToNext()
        }.also { contactSceneHolder = it }

    private var guestSceneHolder: HiddenMemberScene? = null

    /**
     * Built with the compact flag true and no move-next callback, unlike the member and contact
     * scenes.
     */
    private val guestScene: HiddenMemberScene
        get() = guestSceneHolder ?: HiddenMemberScene(
            activity as Context, layoutInflater, binding.hiddenMemberScene, true, currentProfileType, null
        ).also { guestSceneHolder = it }

    /**
     * Throws RuntimeException when neither the context nor the parent fragment implements
     * OnFragmentInteractionListener; the context is checked first.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        when (context) {
            is AppCompatActivity -> parentActivity = context
        }

        fragmentListener = when {
            context is OnFragmentInteractionListener -> context
            parentFragment is OnFragmentInteractionListener -> parentFragment as OnFragmentInteractionListener
            else -> throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    /**
     * Without arguments, profileId and currentProfileType stay uninitialised. Both callback
     * methods do the same work, so an image failure still notifies the listener and attaches the
     * adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            profileId = it.getString("param1", "")
            currentProfileType = enumValueOf(it.getString("param2", ""))
        }

        imageLoadCallback = object : ImageLoadCallback {
            override fun onSuccess() {
                fragmentListener?.handleProfileImageReady(binding.profileCard.binding.imageViewSinglePhoto, profileId)
                setupAdapter()
            }

            override fun onError() {
                fragmentListener?.handleProfileImageReady(binding.profileCard.binding.imageViewSinglePhoto, profileId)
                setupAdapter()
            }
        }
    }

    /**
     * Rendezvous channel: a send suspends until the loop started in onCreateView receives it. The
     * channel outlives views, but the receiving loop stops with each view's lifecycle.
     */
    protected val actionChannel = Channel<CtaViewState>(Channel.RENDEZVOUS)

    /**
     * binding must exist before anything else, and per-view flags and scene holders are reset so
     * nothing points at an old view. Injection runs before malePaStatusUsecase and, through the
     * lazy property, viewModel are used.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ProfileDetailBinding.inflate(inflater, container, false)
        adapterAttached = false
        memberSceneHolder = null
        contactSceneHolder = null
        guestSceneHolder = null
        mLayoutManger = LinearLayoutManager(context)

        injectDependencies()

        malePaStatus = malePaStatusUsecase.getStatus(MalePaStatusParams)

        // Main.immediate runs handleCtaChange without re-dispatching when already on the main
        // thread; the loop ends when the view lifecycle scope is cancelled.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main.immediate) {
            for (item in actionChannel) {
                handleCtaChange(this@BaseDRFragment2, item)
            }
        }

        return binding.root
    }

    /**
     * Extra padding only for MEMBER_FILTERED, MEMBER_FILTERED_CONTACTED, MEMBER_CONTACTED,
     * MEMBER_CONTACTED_TODAY and MEMBER_REMINDER_SENT when expiring text is shown in the CTA: 50,
     * otherwise 0. A null profile gives 0.
     */
    protected val bottomPaddingDp: Int
        get() {
            if (RelationshipStatus.MEMBER_FILTERED == this.profile?.relationshipActions?.contactStatusEnum()
                || RelationshipStatus.MEMBER_FILTERED_CONTACTED == this.profile?.relationshipActions?.contactStatusEnum()
                || RelationshipStatus.MEMBER_CONTACTED == this.profile?.relationshipActions?.contactStatusEnum()
                || RelationshipStatus.MEMBER_CONTACTED_TODAY == this.profile?.relationshipActions?.contactStatusEnum()
                || RelationshipStatus.MEMBER_REMINDER_SENT == this.profile?.relationshipActions?.contactStatusEnum()
            ) {
                return if (expiringInterestCase.showExpiringTextInCTA()) 50 else 0
            }
            return 0
        }

    protected fun injectDependencies() {
        InjectorHolder.injector.injectBaseDrFragment(this)
    }

    /**
     * Refreshes for any result code, including a cancelled screen, and only when
     * currentProfileType was set from arguments.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if ((requestCode == requestCodeAddHoroscope || requestCode == requestCodeFamilyDetail ||
                requestCode == requestCodeNumberVerification || requestCode == requestCodeMyPhotos) &&
            ::currentProfileType.isInitialized
        ) {
            viewModel.refreshProfile()
        }
    }

    /**
     * Clears listeners and stops the relationship manager so no callbacks reach the detached
     * fragment.
     */
    override fun onDetach() {
        super.onDetach()
        imageLoadCallback = null
        fragmentListener = null
        if (::relationshipViewManager.isInitialized) relationshipViewManager.stop()
        actionResponseListener = null
    }

    /**
     * Order matters: the card setup attaches the adapter before observation starts delivering
     * profiles, then the relationship view starts. Reapplying the current visible hint runs the
     * hidden-scene and tracking logic for the new view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupProfileCard()
        observeViewModel()
        setupRelationshipView()

        setUserVisibleHint(userVisibleHint)
    }

    /**
     * Any previous manager is stopped before replacement so two never run at once. Listeners are
     * registered before start, and CONNECT dispatches notify the nudge launcher.
     */
    open fun setupRelationshipView() {
        relationshipViewModel.setProfileId(profileId, MetaKey(eventJourney))

        if (::relationshipViewManager.isInitialized) relationshipViewManager.stop()
        relationshipViewManager = createRelationshipViewManager()
        relationshipViewManager.initEventJourney(eventJourney)
        binding.relationshipView.setupWithManager(relationshipViewManager)
        relationshipViewManager.setActionResponseListener {
            onRelationshipActionResponse(it)
        }
        relationshipViewManager.setActionDispatchListener {
            if (it == ACTIONS.CONNECT) {
                nudgeOnBoardingLauncher.onConnect()
            }
        }
        relationshipViewManager.start()
    }

    /**
     * init runs before observation. Observers are tied to viewLifecycleOwner and are removed when
     * the view is destroyed.
     */
    @SuppressLint("FragmentLiveDataObserve")
    open fun observeViewModel() {
        viewModel.init(profileId, eventJourney)
        viewModel.getProfileLive().observe(viewLifecycleOwner, ::onProfileResource)
        viewModel.stateData().observe(viewLifecycleOwner, ::onStateChanged)
    }

    /**
     * The hasProfileId guard skips work when the hint arrives before onCreate has read the
     * arguments. Each shown scene is hidden and the hidden callback is notified, once per shown
     * scene.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (hasProfileId() && isVisibleToUser) {
            if (memberSceneShown) {
                memberScene.hide()
                getHiddenCallback()?.onProfileHiddenCheck()
            }

            if (contactSceneShown) {
                contactScene.hide()
                getHiddenCallback()?.onProfileHiddenCheck()
            }
            trackScreenView()
        }
    }

    /**
     * Only records the value; no refresh happens here.
     */
    open fun setUserVisibleAndRefresh(isVisibleToUser: Boolean) {
        if (visibleFlag != isVisibleToUser) {
            visibleFlag = isVisibleToUser
        }
    }

    /**
     * Lets callers check whether onCreateView has run before touching binding.
     */
    fun hasBinding(): Boolean {
        return ::binding.isInitialized
    }

    fun hasProfileId(): Boolean {
        return ::profileId.isInitialized
    }

    /**
     * Required of the host activity or parent fragment. handleProfileImageReady fires after card
     * setup or image load, and handleActionState returns true to consume an action.
     */
    interface OnFragmentInteractionListener {
        fun handleProfileImageReady(view: View, profileId: String)
        fun handleActionState(state: ParentAction, profileId: String): Boolean
    }

    /**
     * onMoveToNext is called from the member and contact scenes, onMoveToPrevious after a nudge
     * closes.
     */
    interface ICanMoveToNextPrev {
        fun onMoveToNext()
        fun onMoveToPrevious()
    }

    /**
     * Notified when a hidden scene that was shown earlier is hidden again as the page becomes
     * visible.
     */
    interface ICheckProfileHiddenCallback {
        fun onProfileHiddenCheck()
    }
}
