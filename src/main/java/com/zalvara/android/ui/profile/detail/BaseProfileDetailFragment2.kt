/*
 * Shows one member's profile detail screen: a photo card on top, a scrolling list of profile
 * sections built by section delegates, relationship action buttons, and full-screen scenes for
 * hidden, blocked or upgrade-required members. Android calls onAttach, onCreate, onCreateView and
 * onViewCreated in turn. Together they resolve the host listeners, read the profile id and type
 * from the arguments, inject dependencies, and then run setupRelationshipViews, setupViews and
 * observeViewModel in that order. Three view-model LiveData streams then drive the card, the
 * section list and one-off page states, and each page state is cleared once handled. Actions from
 * the card and sections go first to the host listener, and only the ones it declines are handled
 * here.
 */
package com.zalvara.android.ui.profile.detail

import adapterdelegates.SectionDelegate
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Scene
import blur.ViewBlur
import navigation.ActionNavigator
import com.assameseshaadi.android.R
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.feature.similar_profile.SimilarProfilesTracking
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
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.matches.revamp.onboarding.nudge.ScreenType
import com.zalvara.android.ui.number_verification.NewNumberVerificationActivity
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.ui.profile.detail.data.Section
import com.zalvara.android.ui.profile.detail.data.SectionData
import com.zalvara.android.ui.profile.detail.data.isNearMe
import com.zalvara.android.ui.profile.photo_album.AlbumActivity
import com.zalvara.android.ui.view_contact.ViewContactType
import com.zalvara.android.utils.PaymentUtils
import com.zalvara.android.utils.ZalvaraUtils
import com.zalvara.android.utils.ViewUtils
import com.zalvara.android.utils.constants.AppConstants
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import databinding.FragmentProfileDetail2Binding
import databinding.LayoutBlockedProfileBinding
import databinding.LayoutUpgradeOverlayBinding
import app.di.InjectorHolder
import dialogs.ProfileLinksDialog
import foc.FocUseCase
import gating.ShouldApplyRvGating
import imageloading.ImageLoadCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import navigation.getNavigationSource
import nudge.NudgeDismissListener
import nudge.NudgeOnBoardingLauncher
import nudge.NudgeData
import malepa.MalePaStatusUsecase
import payments.PaymentsFlowLauncher
import photogamification.PhotoGamificationLauncher
import myphotos.MyPhotosIntentSelector
import app.profilecard.ActionListener
import app.profilecard.BlockedProfileState
import app.profilecard.ParentAction
import app.profilecard.ParentActionMap
import app.profilecard.ShowProfileUpgradeState
import app.profilecard.ShowSimilarProfile
import app.profilecard.UpgradeRequiredState
import profilecard.ParentActionDispatchListener
import profiledetail.ActivityAction
import profiledetail.HiddenMemberNameScene
import profiledetail.HiddenMemberScene
import profiledetail.HideCta
import profiledetail.HideCtaLayout
import profiledetail.OpenFamilyDetails
import profiledetail.OpenHoroscopeDetails
import profiledetail.OpenMyPhotos
import profiledetail.OpenNumberVerification
import profiledetail.OpenPaymentFlow
import profiledetail.ProfileDetailState
import profile.detail.ProfileDetailViewModel
import profiledetail.SectionList
import profiledetail.ShowCompactHiddenMember
import profiledetail.ShowCta
import profiledetail.ShowHiddenMember
import profiledetail.ShowHiddenMemberWithName
import profiledetail.ShowPhotoPhoneRequestOptions
import profiledetail.ShowProfileLinks
import profiledetail.ViewContactDetails
import gamification.ProfilePhotoGamificationPermission
import profiletracking.ProfileTracker
import viewstate.CtaViewState
import relationship.RelationshipViewModel
import app.relationship.scene.ProfileRelationshipViewManager
import sectiondelegates.AboutMeSectionDelegate
import sectiondelegates.BasicDetailsSectionDelegate
import sectiondelegates.CareerSectionDelegate
import sectiondelegates.ContactSectionDelegate
import sectiondelegates.EducationSectionDelegate
import sectiondelegates.FamilySectionDelegate
import sectiondelegates.HeaderSectionDelegate
import sectiondelegates.HoroscopeSectionDelegate
import sectiondelegates.LifestyleSectionDelegate
import sectiondelegates.PartnerPreferencesSectionDelegate
import sectiondelegates.ProfileCtaSectionDelegate
import sectiondelegates.RelationshipSectionDelegate
import sectiondelegates.ReligionSectionDelegate
import sectiondelegates.VerificationSectionDelegate
import sections.ProfileSectionsAdapter
import callbacks.ProfileActionCallbacks
import app.carousel.views.ProfileExperimentGate
import similarcache.SimilarProfileDictionary
import similarprofilesection.toSimilarProfilesData
import similarprofilesection.toSimilarProfilesSection
import javax.inject.Inject

/**
 * Open so subclasses can override relationship setup, view setup, observation, relationship
 * manager creation and page-state handling. As ActionListener it receives ParentAction values from
 * the profile card and sections. As NudgeDismissListener it passes nudge dismissals on to
 * fragmentListener.
 */
open class BaseProfileDetailFragment2 : BaseFragment(), ActionListener<ParentAction>, NudgeDismissListener {

    /**
     * Assigned in onAttach only when the host context is an AppCompatActivity. The lazy section
     * delegates and the profile links dialog read it, so they fail with an uninitialized-property
     * error under any other host.
     */
    protected lateinit var parentActivity: AppCompatActivity

    /**
     * The hosting activity if it implements the interface, otherwise the parent fragment; onAttach
     * throws if neither does. It is cleared in onDetach, so callbacks after detach are skipped.
     */
    private var listener: OnFragmentInteractionListener? = null

    lateinit var binding: FragmentProfileDetail2Binding

    /**
     * Read from the "param1" argument in onCreate, with an empty default. It stays uninitialized
     * when the fragment has no arguments, which is what hasProfileId reports.
     */
    lateinit var profileId: String
    var profile: Profile? = null
    /**
     * Second relationship manager, handed to RelationshipSectionDelegate inside the list. The one
     * below drives the relationshipActionsView in the layout, and only that one is started and
     * stopped in this file.
     */
    private lateinit var adapterRelationshipViewManager: ProfileRelationshipViewManager
    private lateinit var relationshipViewManager: ProfileRelationshipViewManager
    /**
     * Makes the "CHAT" launch argument open the chat at most once per fragment instance, even if
     * the relationship loads again.
     */
    private var chatActionHandled: Boolean = false
    lateinit var mLayoutManger: LinearLayoutManager

    /**
     * Applied to the profile card's guideline in setupViews, so a caller has to set it before the
     * view is set up.
     */
    var guidelinePercent = 0.03f
    /**
     * Index of the partner-preferences section in the latest successful section list, or -1 when
     * it is absent. refreshSectionsScroll uses it as the scroll target, and appendSimilarSection
     * needs it to be above zero.
     */
    protected var sectionCount: Int = 0

    /**
     * Changed only through setMemberHiddenVisible; the hidden scenes below are driven by page
     * states, not by this flag.
     */
    var isMemberHidden = false
    /**
     * Request codes for activities opened from page states. A result with any of these four codes
     * triggers a profile refresh in onActivityResult.
     */
    private val requestCodeHoroscope = 463
    private val requestCodeFamily = 483
    private val requestCodeVerification = 482
    private val requestCodePhoto = 481

    /**
     * Set when the full hidden-member scene is shown. setUserVisibleHint then tracks that scene
     * and tells the host the profile is hidden.
     */
    private var isLiveDataHidden = false
    /**
     * Same role as isLiveDataHidden, for the hidden-member scene that shows the display name.
     */
    private var isSecondHiddenShown = false

    // set once the sections adapter is attached to the list
    private var isAdapterSet = false

    /**
     * Receives action responses from both relationship managers through dispatchActionResponse,
     * and is cleared in onDetach.
     */
    var actionResponseListener: ActionListener<Resource<ActionResponse>>? = null

    /**
     * Parsed with valueOf from the "param2" argument, so the argument must hold an exact constant
     * name. It also picks the view model decorator and the hidden scenes' behaviour, so it must be
     * set before either is first used.
     */
    lateinit var currentProfileType: ProfileTypeConstants
    /**
     * Receives onNudgeDismissed for every nudge this fragment launches.
     */
    var fragmentListener: NudgeDismissListener? = null
    var moveToNextPrevListener: ICanMoveToNextPrev? = null
    /**
     * Set in onAttach only when the parent fragment implements it. setupRelationshipViews passes
     * its dispatchAction to both relationship managers.
     */
    private var parentActionDispatchListener: ParentActionDispatchListener? = null

    /**
     * While true, successful section updates leave out the CTA and similar-profiles sections.
     * appendSimilarSection resets it to false once it has rebuilt the list.
     */
    protected var needsSectionRefresh = false
    /**
     * Read with getBoolean from "param3", which gives false when the key is missing. It stays null
     * only without arguments, and a true value keeps the CTA and similar-profiles sections out of
     * successful updates.
     */
    protected var initialFlag: Boolean? = null

    @Inject
    lateinit var paymentsFlowLauncher: PaymentsFlowLauncher

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var focUsecase: FocUseCase

    @Inject
    lateinit var myPhotosIntentSelector: MyPhotosIntentSelector

    @Inject
    lateinit var profileTracker: ProfileTracker

    @Inject
    lateinit var similarProfileCase: ProfileExperimentGate

    @Inject
    lateinit var localSimilarProfileDictionary: SimilarProfileDictionary

    @Inject
    lateinit var similarProfilesTracking: SimilarProfilesTracking

    @Inject
    lateinit var relationshipViewModel: RelationshipViewModel

    @Inject
    lateinit var preferenceHelper: AppPreferenceHelper

    @Inject
    lateinit var whatsappCtaExperiment: ExperimentBucket

    @Inject
    lateinit var shouldApplyRvGating: ShouldApplyRvGating

    @Inject
    lateinit var malePaStatusUsecase: MalePaStatusUsecase

    @Inject
    lateinit var allowProfilePhotoGamification: ProfilePhotoGamificationPermission

    @Inject
    lateinit var photoGamificationLauncher: PhotoGamificationLauncher

    @Inject
    lateinit var nudgeOnBoardingLauncher: NudgeOnBoardingLauncher

    @Inject
    lateinit var expiringInterestCase: ExpiringInterestCase

    /**
     * CTA section delegate built on first use. It falls back to the matches profile type when
     * getProfileType returns null, and it also sits last in the section adapter's delegate list.
     */
    val lazyPresenter: ProfileCtaSectionDelegate by lazy {
        ProfileCtaSectionDelegate(parentActivity, this, getProfileType() ?: ProfileTypeConstants.matches)
    }

    /**
     * Built on first access, which happens when dispatchPhotoLoadFinished attaches it during
     * setupViews. By then parentActivity, the injected view model and
     * adapterRelationshipViewManager must all exist, so the adapter must not be touched before
     * setupRelationshipViews has run. The partner-preferences delegate gets two callbacks: one
     * that scrolls to that section and one that shows the view-to-bottom nudge.
     */
    val detailAdapterDelegate: ProfileSectionsAdapter by lazy {
        ProfileSectionsAdapter(
            parentActivity,
            listOf(
                HeaderSectionDelegate(parentActivity),
                BasicDetailsSectionDelegate(parentActivity, viewModel, ::onActionStateReceived),
                LifestyleSectionDelegate(parentActivity, viewModel),
                ReligionSectionDelegate(parentActivity, viewModel),
                CareerSectionDelegate(parentActivity, viewModel),
                EducationSectionDelegate(parentActivity, viewModel),
                FamilySectionDelegate(parentActivity, viewModel),
                HoroscopeSectionDelegate(parentActivity, viewModel),
                ContactSectionDelegate(viewModel),
                createAboutMeDelegate(),
                VerificationSectionDelegate(parentActivity),
                PartnerPreferencesSectionDelegate(
                    parentActivity,
                    viewModel,
                    viewModel.getProfileLive(),
                    { refreshSectionsScroll() },
                    { triggerViewToBottom() },
                ),
                RelationshipSectionDelegate(parentActivity, adapterRelationshipViewManager),
                lazyPresenter,
            ),
        )
    }

    /**
     * Scoped to this fragment's own ViewModelStore and created on first access, which needs
     * injection and currentProfileType already in place. The decorator is chosen in order: RV
     * gating wins, then near-me, otherwise PROFILE_PAGE_2. A type that is both gated and near-me
     * therefore gets PROFILE_PAGE_RV.
     */
    val viewModel: ProfileDetailViewModel by lazy {
        ViewModelProvider(viewModelStore, viewModelFactory).get(ProfileDetailViewModel::class.java).apply {
            decorator = (
                if (shouldApplyRvGating.shouldApply(currentProfileType)) {
                    DECORATOR.PROFILE_PAGE_RV
                } else if (currentProfileType.isNearMe()) {
                    DECORATOR.PROFILE_PAGE_NEAR_ME
                } else {
                    DECORATOR.PROFILE_PAGE_2
                }
            )
        }
    }

    /**
     * Success and error take the same path: the host is told the photo finished, and the section
     * adapter is attached. The list therefore appears whether or not the image loads.
     */
    private val photoLoadCallback = object : ImageLoadCallback {
        override fun onError() {
            listener?.onPhotoLoaded(binding.profileCard.binding.imageViewSinglePhoto, profileId)
            dispatchPhotoLoadFinished()
        }

        override fun onSuccess() {
            listener?.onPhotoLoaded(binding.profileCard.binding.imageViewSinglePhoto, profileId)
            dispatchPhotoLoadFinished()
        }
    }

    /**
     * Caches for the three hidden-member scenes. onCreateView nulls them, so a recreated view gets
     * scenes bound to its new binding rather than the old one.
     */
    private var hiddenMemberSceneHolder: HiddenMemberScene? = null
    private var hiddenMemberSceneFullHolder: HiddenMemberNameScene? = null
    private var hiddenMemberSceneCompactHolder: HiddenMemberScene? = null

    /**
     * Built on first read and cached in hiddenMemberSceneHolder. It is the non-compact scene, and
     * its callback moves the pager to the next profile through the parent fragment or activity.
     */
    private val hiddenMemberScene: HiddenMemberScene
        get() = hiddenMemberSceneHolder ?: HiddenMemberScene(
            activity as Context,
            layoutInflater,
            binding.hiddenMemberScene,
            false,
            currentProfileType,
        ) { getNextPrevListener()?.moveToNext() }.also { hiddenMemberSceneHolder = it }

    /**
     * Same construction as hiddenMemberScene, but it uses the scene class that also takes the
     * member's display name in show.
     */
    private val hiddenMemberSceneFull: HiddenMemberNameScene
        get() = hiddenMemberSceneFullHolder ?: HiddenMemberNameScene(
            activity as Context,
            layoutInflater,
            binding.hiddenMemberScene,
            false,
            currentProfileType,
        ) { getNextPrevListener()?.moveToNext() }.also { hiddenMemberSceneFullHolder = it }

    /**
     * Compact variant, passed true and no next-profile callback. Showing it sets no tracking flag,
     * so setUserVisibleHint never tracks it.
     */
    private val hiddenMemberSceneCompact: HiddenMemberScene
        get() = hiddenMemberSceneCompactHolder ?: HiddenMemberScene(
            activity as Context,
            layoutInflater,
            binding.hiddenMemberScene,
            true,
            currentProfileType,
            null,
        ).also { hiddenMemberSceneCompactHolder = it }

    init {
        getPostAlbumRedirection()?.getRedirectionRequestCode()
    }

    /**
     * Rendezvous channel handed to every relationship manager this fragment creates. A send
     * suspends until the collector started in onCreateView takes the value, and each value taken
     * triggers a profile refresh.
     */
    protected val loadingCallbackFlow = Channel<CtaViewState>(Channel.RENDEZVOUS)

    /**
     * Called by the profile card when the album is opened. It copies the card's bundle into the
     * intent, adds the swipe flag, profile type and event journey, and lets getIntentRequestCode
     * choose the request code. That call can also add an inbox or collapse extra, so it must run
     * before the activity starts.
     */
    private val openAlbumHandler: (Bundle) -> Unit = { bundle ->
        val intent = Intent(context, AlbumActivity::class.java)
        intent.putExtras(bundle)
        intent.putExtra("is_from_matches_swipe", isFromMatchesSwipe())
        intent.putExtra("profile_type", currentProfileType.toString())
        BaseFragment.putEventJourney(intent, eventJourney)
        startActivityForResult(intent, getIntentRequestCode(intent))
        activity?.overridePendingTransition(
            R.anim.animate_scale_in_fade_in,
            android.R.anim.fade_out,
        )
    }

    /**
     * The parent fragment takes priority over the activity; null when neither implements the
     * interface. The three lookups below follow the same order.
     */
    private fun getNextPrevListener(): ICanMoveToNextPrev? {
        return when {
            parentFragment != null && parentFragment is ICanMoveToNextPrev -> parentFragment as ICanMoveToNextPrev
            activity != null && activity is ICanMoveToNextPrev -> activity as ICanMoveToNextPrev
            else -> null
        }
    }

    private fun getScrollToPrefsListener(): IScrollToPrefs? {
        return when {
            parentFragment != null && parentFragment is IScrollToPrefs -> parentFragment as IScrollToPrefs
            activity != null && activity is IScrollToPrefs -> activity as IScrollToPrefs
            else -> null
        }
    }

    private fun getProfileHiddenCallbackFromFragment(): ICheckProfileHiddenCallback? {
        return when {
            parentFragment != null && parentFragment is ICheckProfileHiddenCallback -> parentFragment as ICheckProfileHiddenCallback
            activity != null && activity is ICheckProfileHiddenCallback -> activity as ICheckProfileHiddenCallback
            else -> null
        }
    }

    private fun getPostAlbumRedirection(): ICheckPostAlbumRedirection? {
        return when {
            parentFragment != null && parentFragment is ICheckPostAlbumRedirection -> parentFragment as ICheckPostAlbumRedirection
            activity != null && activity is ICheckPostAlbumRedirection -> activity as ICheckPostAlbumRedirection
            else -> null
        }
    }

    /**
     * The about-me delegate's callback shows the "profile_about_me" nudge.
     */
    private fun createAboutMeDelegate(): SectionDelegate<Section> {
        return AboutMeSectionDelegate(parentActivity, viewModel) {
            triggerAboutMe()
        }
    }

    /**
     * Attaches the section adapter at most once per view. isAdapterSet is reset in onCreateView,
     * so a new view attaches it again.
     */
    private fun dispatchPhotoLoadFinished() {
        if (!isAdapterSet) {
            isAdapterSet = true
            binding.rvSections.adapter = detailAdapterDelegate
        }
    }

    /**
     * Returns without changes while the profile or its basic info is not loaded yet. Otherwise it
     * swaps the card and the list for the shared hidden-member container.
     */
    private fun showCompactHiddenMemberScene() {
        val basic = profile?.basic ?: return
        binding.profileCard.visibility = View.GONE
        binding.rvSections.visibility = View.GONE
        binding.hiddenMemberScene.visibility = View.VISIBLE
        hiddenMemberSceneCompact.show(GenderEnum.getEnum(basic.isMale))
    }

    /**
     * The flag set at the end makes the next visible setUserVisibleHint track this scene and
     * notify the host.
     */
    private fun showHiddenMemberNameScene() {
        val basic = profile?.basic ?: return
        binding.profileCard.visibility = View.GONE
        binding.rvSections.visibility = View.GONE
        binding.hiddenMemberScene.visibility = View.VISIBLE
        hiddenMemberSceneFull.show(GenderEnum.getEnum(basic.isMale), basic.displayName)
        isSecondHiddenShown = true
    }

    private fun showHiddenMemberScene() {
        val basic = profile?.basic ?: return
        binding.profileCard.visibility = View.GONE
        binding.rvSections.visibility = View.GONE
        binding.hiddenMemberScene.visibility = View.VISIBLE
        hiddenMemberScene.show(GenderEnum.getEnum(basic.isMale))
        isLiveDataHidden = true
    }

    /**
     * The overlay is inflated without attaching, then placed by Scene.enter, which replaces
     * whatever the container held. Tapping the overlay reveals its details view.
     */
    private fun showUpgradeOverlay(data: Map<String, String>) {
        binding.flContainerFull.visibility = View.VISIBLE
        val overlayBinding = LayoutUpgradeOverlayBinding.inflate(
            LayoutInflater.from(context),
            binding.flContainerFull,
            false,
        )
        overlayBinding.setViewModel(viewModel)
        overlayBinding.setData(data)
        overlayBinding.root.setOnClickListener {
            overlayBinding.details.visibility = View.VISIBLE
        }
        Scene(binding.flContainerFull, overlayBinding.root).enter()
    }

    /**
     * Runs only while the full-screen container is hidden, so a repeated blocked state does not
     * stack a second scene.
     */
    private fun showBlockedProfileScene(data: Map<String, String>) {
        if (binding.flContainerFull.visibility != View.VISIBLE) {
            // screenshot of the current page used as the blurred backdrop
            val bitmap = ViewBlur.with(requireContext()).capture(binding.root).get()
            binding.flContainerFull.visibility = View.VISIBLE
            // The empty listener consumes taps so they do not reach views behind the container.
            binding.flContainerFull.setOnClickListener { }
            binding.rvSections.visibility = View.GONE
            val blockedBinding = LayoutBlockedProfileBinding.inflate(
                LayoutInflater.from(context),
                binding.flContainerFull,
                false,
            ).apply {
                val params = content.layoutParams as ConstraintLayout.LayoutParams
                params.verticalBias = 0.3f
                content.layoutParams = params
                // The upgrade tap goes to the view model with the blocked-profile data and the
                // "app_rv_blockedprofile" source.
                upgradeButton.setOnClickListener {
                    viewModel.handleAction("upgrade", data, true, "app_rv_blockedprofile")
                }
                // The bitmap is set from a post on the photo view, which queues it behind the
                // current layout pass instead of setting it during inflation.
                this@BaseProfileDetailFragment2.binding.profileCard.binding.imageViewSinglePhoto.post {
                    backgroundImage.setImageBitmap(bitmap)
                }
            }
            Scene(binding.flContainerFull, blockedBinding.root).enter()
        }
    }

    // the request code tells where the album was opened from
    private fun getIntentRequestCode(intent: Intent): Int {
        // Traced: a matches-swipe launch gives 2026. Otherwise a redirection code of 2034 adds the
        // inbox flag and returns 2034, and 2036 adds the inbox flag and keeps 2036. Any other
        // code, including null when no host supplies one, adds the collapse flag and returns 2030.
        var requestCode = 2036
        if (isFromMatchesSwipe()) {
            requestCode = 2026
        } else {
            val redirectionRequestCode = getAlbumRedirectionRequestCode()
            if (redirectionRequestCode == 2034) {
                intent.putExtra("is_from_inbox_list", true)
                requestCode = 2034
            } else if (redirectionRequestCode == 2036) {
                intent.putExtra("is_from_inbox_list", true)
            } else {
                intent.putExtra("collapses_album", true)
                requestCode = 2030
            }
        }
        return requestCode
    }

    /**
     * Returns the first position whose section key matches. For example, [header, basic, partner
     * preferences] gives 2, and a list without that key gives -1.
     */
    private fun findPartnerPreferencesIndex(sections: List<Section>): Int {
        var index = 0
        for (section in sections) {
            if (section.section == "partnerPreferencesComparisonWithDetailsv3") {
                return index
            }
            index++
        }
        return -1
    }

    /**
     * A null data map is sent as an empty map. With a referral, the referral model is built from
     * the event journey and the given source.
     */
    private fun launchPayments(data: Map<String, String>?, withReferral: Boolean, source: String) {
        val launcher = paymentsFlowLauncher
        if (withReferral) {
            launcher.launch(
                requireContext(),
                data ?: emptyMap(),
                eventJourney,
                PaymentUtils.getPaymentReferralModel(eventJourney, source),
            )
        } else {
            launcher.launch(requireContext(), data ?: emptyMap(), eventJourney)
        }
    }

    /**
     * Scrolls with a LinearSmoothScroller that snaps the target to the start by default and sets
     * its speed from the whole content height.
     */
    private fun RecyclerView.smoothSnapToPosition(
        position: Int,
        snapMode: Int = LinearSmoothScroller.SNAP_TO_START,
    ) {
        val recyclerView = this
        val smoothScroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun getVerticalSnapPreference(): Int = snapMode

            override fun getHorizontalSnapPreference(): Int = snapMode

            // Milliseconds per pixel scale inversely with the total scroll range. For example,
            // 2000 / 10000 px = 0.2 ms per pixel, so crossing all the content takes about two
            // seconds however long the list is.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
                2000f / recyclerView.computeVerticalScrollRange()
        }
        smoothScroller.targetPosition = position
        layoutManager?.startSmoothScroll(smoothScroller)
    }

    /**
     * Replaces the CTA-sized bottom padding from setupViews with 8 dp, converted to pixels, once
     * the CTA bar is hidden.
     */
    private fun resetListBottomPadding() {
        binding.rvSections.setPadding(
            0, 0, 0,
            ZalvaraUtils.convertDip2Pixels(binding.rvSections.context, 8),
        )
    }

    /**
     * Search-by-id views send an event only when the view model implements ProfileActionCallbacks,
     * but they show the nudge in every case. Daily-recommendation views only send an event.
     */
    private fun trackProfileView() {
        if (currentProfileType == ProfileTypeConstants.search_by_id) {
            if (viewModel is ProfileActionCallbacks) {
                viewModel.onEventTracked("profile_view_shid_search")
            }
            showNudge("profile_view_shid_search")
        }
        if (currentProfileType == ProfileTypeConstants.daily_recommendations && viewModel is ProfileActionCallbacks) {
            viewModel.onEventTracked("profile_view_dr")
        }
    }

    /**
     * The host's scroll flag is cleared before the id check. Only the first fragment to see the
     * flag acts on it, and it scrolls only if its profile is the one the host named. The
     * one-second delay runs on the main dispatcher before scrolling to partner preferences.
     */
    private fun scrollToPrefsIfNeeded(profile: Profile) {
        val scrollToPrefsListener = getScrollToPrefsListener()
        if (scrollToPrefsListener != null && scrollToPrefsListener.shouldScrollToPrefs()) {
            CoroutineScope(Dispatchers.Main).launch {
                getScrollToPrefsListener()?.setShouldScrollToPrefs(false)
                if (isCurrentProfile(profile.id)) {
                    delay(1000L)
                    refreshSectionsScroll()
                }
            }
        }
    }

    /**
     * Nothing is shown when getProfileType returns null. This fragment is passed both as the nudge
     * host and, through the lambda, as the dismiss target.
     */
    private fun showNudge(source: String) {
        val profileType = getProfileType()
        if (profileType != null) {
            nudgeOnBoardingLauncher.launch(
                childFragmentManager,
                NudgeData(profileId, source, profileType, ScreenType.FullProfileView, eventJourney),
                this,
                { onNudgeDismissed() },
            )
        }
    }

    private fun triggerAboutMe() {
        showNudge("profile_about_me")
    }

    private fun getAlbumRedirectionRequestCode(): Int? {
        return getPostAlbumRedirection()?.getRedirectionRequestCode()
    }

    private fun triggerViewToBottom() {
        showNudge("profile_view_to_bottom")
    }

    /**
     * Only a SUCCESS with data updates the card. just_joined is treated as false when the
     * relationship actions or the flag are null, and loading and error states leave the card as it
     * is.
     */
    private fun updateProfileResource(resource: Resource<Profile>) {
        when (resource.status) {
            Status.SUCCESS -> {
                val data = resource.data ?: return
                profile = data
                binding.setJustJoined(profile?.relationshipActions?.just_joined ?: false)
                binding.setMembershipTag(data.account.membershipTag)
                // update photo holder view
                binding.profileCard.setProfile(data, currentProfileType)
            }
            else -> {}
        }
    }

    /**
     * False when the fragment has no arguments or the key is missing.
     */
    private fun isFromMatchesSwipe(): Boolean {
        return arguments?.getBoolean("is_from_matches_swipe", false) ?: false
    }

    /**
     * On SUCCESS the list is rebuilt and the partner-preferences index is taken from the server
     * sections, before any extra ones are added. On LOADING the partial sections are shown with a
     * loading row, without the extra sections and without scrolling. Other statuses change
     * nothing.
     */
    private fun updateSectionsFromResource(resource: Resource<Profile>) {
        when (resource.status) {
            Status.SUCCESS -> {
                val data = resource.data ?: return
                // A list of exactly one item, such as the lone loading row after an empty LOADING
                // update, is scrolled back to the top before the full list arrives.
                if (detailAdapterDelegate.currentSections().size() == 1) {
                    binding.rvSections.scrollToPosition(0)
                }
                val sections = data.sections.orEmpty().toMutableList()
                sectionCount = findPartnerPreferencesIndex(data.sections.orEmpty())
                // check current variant & placement before adding -> cta & similar profiles section
                if (similarProfileCase.isEligibleForAction(currentProfileType) &&
                    !needsSectionRefresh && initialFlag != true
                ) {
                    addCtaSection(sections)
                    addSimilarProfilesSection(sections)
                }
                // loading
                sections.add(
                    Section(
                        null, null,
                        mapOf("sectionSize" to sections.size.toString()),
                        "loadingStatev3",
                    ),
                )
                detailAdapterDelegate.submit(SectionList.of(sections))
                scrollToPrefsIfNeeded(data)
            }
            Status.LOADING -> {
                val data = resource.data ?: return
                val sections = data.sections.orEmpty().toMutableList()
                // loading
                sections.add(
                    Section(
                        null, null,
                        mapOf("sectionSize" to sections.size.toString()),
                        "loadingStatev3",
                    ),
                )
                detailAdapterDelegate.submit(SectionList.of(sections))
            }
            else -> {}
        }
    }

    /**
     * The section priority is the list size at the moment of appending, so the CTA follows every
     * section already present.
     */
    private fun addCtaSection(sections: MutableList<Section>) {
        if (similarProfileCase.isEligibleForAction(currentProfileType)) {
            val sectionData = listOf(SectionData(false, null, null, null, null))
            val section = Section(sectionData, section = "ctaLayer")
            section.priority = sections.size
            sections.add(section)
        }
    }

    /**
     * False when no host supplies a scroll-to-prefs id.
     */
    private fun isCurrentProfile(profileId: String): Boolean {
        return profileId == getScrollToPrefsListener()?.getScrollToPrefsProfileId()
    }

    /**
     * Added only when the feature is enabled and the local cache holds a non-empty list for this
     * profile id. Like the CTA, it takes the current list size as its priority.
     */
    private fun addSimilarProfilesSection(sections: MutableList<Section>) {
        if (similarProfileCase.isEnabled()) {
            val similarProfiles = localSimilarProfileDictionary.get(ProfileId(profileId))
            if (similarProfiles != null && similarProfiles.size > 0) {
                val section = toSimilarProfilesSection(toSimilarProfilesData(similarProfiles))
                section.priority = sections.size
                sections.add(section)
            }
        }
    }

    private fun isFromChat(): Boolean {
        return getNavigationSource(this) == "chat"
    }

    /**
     * When the page was reached from chat, going back returns there instead of opening a second
     * chat. Otherwise the action data is copied, the profile panel source, a "chatnow" payment
     * referral and the expired-inbox flag are added, and the navigator is used.
     */
    private fun handleChatNow(data: Map<String, Any>) {
        if (isFromChat()) {
            activity?.onBackPressed()
        } else {
            val params = data.toMutableMap()
            params["parent_source"] = AppConstants.PANEL_ITEMS.PROFILE.ordinal
            params["payment_referral"] = PaymentUtils.getPaymentReferralModel(eventJourney, "chatnow")
            params["isFromExpiredScreen"] = currentProfileType == ProfileTypeConstants.expired_inbox
            ActionNavigator.navigate(requireContext(), params, false)
        }
    }

    private fun handleChatAction() {
        if (arguments?.getString("action") == "CHAT" && !chatActionHandled) {
            relationshipViewModel.openChat()
            chatActionHandled = true
        }
    }

    /**
     * The app bar collapses with animation together with the scroll, so the section is not left
     * under the expanded photo header.
     */
    private fun smoothScrollToSection(sectionIndex: Int) {
        binding.rvSections.smoothSnapToPosition(sectionIndex)
        binding.appBar.setExpanded(false, true)
    }

    fun getProfileDisplayName(): String? {
        return profile?.basic?.displayName
    }

    /**
     * The old view manager is stopped before it is replaced, so a second call never leaves two
     * running. Both managers share the event journey, the response forwarding and the parent
     * dispatch listener, but only the view manager is started. A launch "action" argument is
     * handled only after the relationship has loaded.
     */
    open fun setupRelationshipViews() {
        relationshipViewModel.setProfileId(profileId, MetaKey(eventJourney))

        if (this::relationshipViewManager.isInitialized) relationshipViewManager.stop()
        relationshipViewManager = createRelationshipViewManager()
        relationshipViewManager.initEventJourney(eventJourney)
        binding.relationshipActionsView.setupWithManager(relationshipViewManager)
        relationshipViewManager.setActionResponseListener {
            dispatchActionResponse(it)
        }
        parentActionDispatchListener?.let {
            relationshipViewManager.setActionDispatchListener(it::dispatchAction)
        }

        adapterRelationshipViewManager = createRelationshipViewManager()
        adapterRelationshipViewManager.initEventJourney(eventJourney)
        adapterRelationshipViewManager.setActionResponseListener {
            dispatchActionResponse(it)
        }
        parentActionDispatchListener?.let {
            adapterRelationshipViewManager.setActionDispatchListener(it::dispatchAction)
        }

        relationshipViewManager.start()
        if (arguments?.getString("action") != null) {
            relationshipViewManager.doOnRelationshipLoaded {
                handleChatAction()
            }
        }
    }

    /**
     * viewModel.init must run before the observers are attached. Each observer is bound to
     * viewLifecycleOwner, and null emissions are ignored.
     */
    @SuppressLint("FragmentLiveDataObserve")
    open fun observeViewModel() {
        viewModel.init(profileId, eventJourney)
        // The relationship buttons' actions as they start: an accept checks for a match, a
        // connect loads similar profiles.
        relationshipViewModel.state.observe(viewLifecycleOwner, viewModel::onStateChanged)

        viewModel.getProfileLive().observe(viewLifecycleOwner) { resource ->
            if (resource != null) {
                updateProfileResource(resource)
            }
        }

        viewModel.getProfileUpdate().observe(viewLifecycleOwner) { resource ->
            if (resource != null) {
                updateSectionsFromResource(resource)
            }
        }

        viewModel.stateData().observe(viewLifecycleOwner) { state ->
            if (state != null) {
                handlePaymentState(state)
            }
        }
    }

    /**
     * Runs after setupRelationshipViews, because it ends by attaching the section adapter, and
     * that adapter needs the adapter relationship manager.
     */
    open fun setupViews() {
        binding.profileCard.binding.guideline.setGuidelinePercent(guidelinePercent)

        activity?.let {
            binding.profileCard.setImageHeight(ZalvaraUtils.getProfileImgHeight(it))
        }
        binding.profileCard.profileCardActionListener = this
        binding.profileCard.initialize(activity, eventJourney, this)
        binding.rvSections.layoutManager = mLayoutManger

        // Bottom padding leaves room for the CTA bar: ctaOffset + 115 dp, so 165 dp when ctaOffset
        // is 50 and 115 dp otherwise. Because profile is usually still null at this point,
        // ctaOffset reads 0 here.
        binding.rvSections.setPadding(
            0, 0, 0,
            ZalvaraUtils.convertDip2Pixels(
                binding.rvSections.context,
                ctaOffset + 115,
            ),
        )

        // A tap on the photo is forwarded as a click on the album button, so both open the album
        // the same way.
        binding.profileCard.binding.imageViewSinglePhoto.setOnClickListener {
            binding.profileCard.binding.viewAlbum.performClick()
        }

        // Called directly, so the host is told the photo is ready and the adapter is attached
        // without waiting for the image.
        photoLoadCallback.onSuccess()
        binding.appBar.setExpanded(true)
        binding.profileCard.openAlbumViewListener = openAlbumHandler
    }

    fun hasBinding(): Boolean = this::binding.isInitialized

    /**
     * Uses viewLifecycleOwner's scope, so it may only be called once the view exists. Each manager
     * gets the shared loading channel and this fragment as its action listener.
     */
    open fun createRelationshipViewManager(): ProfileRelationshipViewManager {
        return ProfileRelationshipViewManager(
            requireContext(),
            relationshipViewModel,
            getGender(),
            whatsappCtaExperiment,
            viewLifecycleOwner.lifecycleScope,
            loadingCallbackFlow,
            focUsecase,
            malePaStatusUsecase,
            this,
        )
    }

    open fun setMemberHiddenVisible(isHidden: Boolean) {
        if (isMemberHidden != isHidden) {
            isMemberHidden = isHidden
        }
    }

    fun hasSimilarProfilesSection(): Boolean = hasSimilarProfiles()

    /**
     * Snaps to the partner-preferences index when one was found. Otherwise sectionCount is
     * negative, so the second check holds for any item count and the list scrolls to its last
     * item; for example, 9 items scroll to position 8. Nothing happens until an adapter is
     * attached.
     */
    open fun refreshSectionsScroll() {
        binding.rvSections.adapter?.run {
            val sectionSize = this.itemCount
            if (sectionCount >= 0) {
                binding.rvSections.smoothSnapToPosition(sectionCount)
                binding.appBar.setExpanded(false, true)
            } else if (sectionCount < sectionSize) {
                smoothScrollToSection(sectionSize - 1)
            }
        }
    }

    protected fun trackSimilarProfilesRevamp(eventName: String, profileId: String, status: Status? = null) {
        similarProfilesTracking.track(
            eventName,
            currentProfileType,
            status,
            profileId,
        )
    }

    /**
     * Any stored gender that does not equal GenderEnum.MALE's string, ignoring case, maps to
     * FEMALE.
     */
    protected fun getGender(): GenderEnum {
        val gender = preferenceHelper.memberInfo.gender
        val male = GenderEnum.MALE
        return if (!gender.equals(male.toString(), ignoreCase = true)) GenderEnum.FEMALE else male
    }

    override fun getProfileType(): ProfileTypeConstants? {
        return currentProfileType
    }

    override fun getScreenID(): SCREEN {
        return SCREEN.PROFILE
    }

    /**
     * Same test as addSimilarProfilesSection: the feature is enabled and the cache holds a
     * non-empty list for this profile id.
     */
    protected fun hasSimilarProfiles(): Boolean {
        var hasProfiles = false
        if (similarProfileCase.isEnabled()) {
            val similarProfiles = localSimilarProfileDictionary.get(ProfileId(profileId))
            if (similarProfiles != null && similarProfiles.size > 0) {
                hasProfiles = true
            }
        }
        return hasProfiles
    }

    protected fun injectDependencies() {
        InjectorHolder.injector.injectBaseProfileDetail(this)
    }

    fun isCurrentProfileId(currentProfileId: String): Boolean {
        return isCurrentProfile(currentProfileId)
    }

    /**
     * Handles one page state from the view model, then clears the page state whether or not a
     * branch matched.
     */
    protected open fun handlePaymentState(state: ProfileDetailState) {
        when (state) {
            is ShowProfileLinks -> {
                ProfileLinksDialog(
                    parentActivity,
                    state.data.links,
                    state.title,
                ).show()
            }
            is OpenHoroscopeDetails -> {
                val intent = Intent(context, AddHoroscopeDetailActivity::class.java)
                state.extras.forEach { entry -> intent.putExtra(entry.key, entry.value) }
                startActivityForResult(intent, requestCodeHoroscope)
            }
            is OpenPaymentFlow -> {
                launchPayments(
                    state.data,
                    state.withReferral,
                    state.source,
                )
            }
            is OpenFamilyDetails -> {
                val intent = Intent(context, FamilyDetailActivity::class.java)
                state.extras.forEach { entry -> intent.putExtra(entry.key, entry.value) }
                startActivityForResult(intent, requestCodeFamily)
            }
            is ViewContactDetails -> {
                relationshipViewManager.onEvent(
                    ViewContactDetail(
                        profileId = profileId,
                        viewContactType = ViewContactType.VIEW_DETAILS_LISTING,
                    ),
                )
            }
            // HideCta and HideCtaLayout take the same three steps: reset the padding, hide the CTA
            // bar, and drop the CTA section from the list.
            HideCta -> {
                resetListBottomPadding()
                binding.ctaLayout.visibility = View.GONE
                removeCtaSection()
            }
            ShowHiddenMember -> {
                showHiddenMemberScene()
                resetListBottomPadding()
                binding.ctaLayout.visibility = View.GONE
                removeCtaSection()
            }
            ShowHiddenMemberWithName -> {
                showHiddenMemberNameScene()
                resetListBottomPadding()
                binding.ctaLayout.visibility = View.GONE
                removeCtaSection()
            }
            // The compact scene is shown without touching the CTA bar or the list padding.
            ShowCompactHiddenMember -> {
                showCompactHiddenMemberScene()
            }
            // Items come from a string-array resource. Index 0 requests a photo, index 1 requests
            // a phone number, and any other index does nothing.
            ShowPhotoPhoneRequestOptions -> {
                val builder = AlertDialog.Builder(requireContext())
                builder.setItems(
                    R.array.profile_page_request_photo_phone_array,
                ) { _, which ->
                    when (which) {
                        0 -> viewModel.onActionClicked("photoRequest")
                        1 -> viewModel.onActionClicked("phoneRequest")
                    }
                }
                builder.show()
            }
            is OpenNumberVerification -> {
                val intent = Intent(activity, NewNumberVerificationActivity::class.java)
                state.extras
                    ?.forEach { entry -> intent.putExtra(entry.key, entry.value) }
                startActivityForResult(intent, requestCodeVerification)
            }
            is OpenMyPhotos -> {
                val intent = myPhotosIntentSelector.createIntent(requireContext())
                state.extras
                    ?.forEach { entry ->
                        intent.putExtra(entry.key, entry.value)
                    }
                startActivityForResult(intent, requestCodePhoto)
            }
            is ActivityAction -> {
                activity?.let {
                    ActionNavigator.navigate(it, state.params, false)
                }
            }
            is HideCtaLayout -> {
                resetListBottomPadding()
                binding.ctaLayout.visibility = View.GONE
                removeCtaSection()
            }
            is ShowCta -> {
                binding.ctaLayout.visibility = View.VISIBLE
            }
            else -> {}
        }
        viewModel.clearPageState()
    }

    /**
     * Refreshes the profile after the horoscope, family, verification and photo screens, but only
     * once the profile type is set, because the lazy view model needs it. Album codes: 2036 with
     * OK finishes the host with result 254. 2026 with OK finishes the host with OK, and otherwise
     * shows the album nudge when a profile id came back. 2034 with OK shows a toast and moves to
     * the next profile after one second. 2030 shows the album nudge for any result that carries a
     * non-blank profile id.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == requestCodeHoroscope || requestCode == requestCodeFamily ||
            requestCode == requestCodeVerification || requestCode == requestCodePhoto
        ) {
            if (this::currentProfileType.isInitialized) {
                viewModel.refreshProfile()
            }
        } else if (requestCode == 2036) {
            if (resultCode == Activity.RESULT_OK) {
                activity?.setResult(254, data)
                activity?.finish()
            }
        } else if (requestCode == 2026) {
            if (resultCode == Activity.RESULT_OK) {
                activity?.setResult(Activity.RESULT_OK, data)
                activity?.finish()
            } else {
                val albumProfileId = data?.getStringExtra("profile_id") ?: ""
                if (!albumProfileId.isBlank()) {
                    showNudge("album_view")
                }
            }
        } else if (requestCode == 2034) {
            if (resultCode == Activity.RESULT_OK) {
                ViewUtils.showCustomToast(
                    context,
                    getString(R.string.request_accepted),
                    R.color.green_9,
                )
                lifecycleScope.launch {
                    delay(1000L)
                    getNextPrevListener()?.moveToNext()
                }
            }
        } else if (requestCode == 2030) {
            val albumProfileId = data?.getStringExtra("profile_id") ?: ""
            if (!albumProfileId.isBlank()) {
                showNudge("album_view")
            }
        }
    }

    /**
     * Listener resolution prefers the host context, then the parent fragment, and throws a
     * RuntimeException naming the context when neither implements OnFragmentInteractionListener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AppCompatActivity) {
            parentActivity = context
        }
        if (parentFragment is ParentActionDispatchListener) {
            parentActionDispatchListener = parentFragment as ParentActionDispatchListener
        }
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            if (parentFragment !is OnFragmentInteractionListener) {
                throw RuntimeException(
                    context.toString() +
                        " must implement OnFragmentInteractionListener",
                )
            }
            listener = parentFragment as OnFragmentInteractionListener
        }
    }

    /**
     * Without arguments, profileId and currentProfileType stay uninitialized and initialFlag stays
     * null.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        arguments?.let {
            profileId = it.getString("param1", "")
            currentProfileType = ProfileTypeConstants.valueOf(it.getString("param2", ""))
            initialFlag = it.getBoolean("param3")
        }
    }

    /**
     * Resets the adapter flag and the scene caches for the new view before anything uses them, and
     * injects before any lazy member that reads injected fields can be built. Collection starts
     * with Main.immediate on the view's lifecycle scope, so it stops when the view is destroyed,
     * and each received state triggers a refresh whatever its value.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProfileDetail2Binding.inflate(inflater, container, false)
        isAdapterSet = false
        hiddenMemberSceneHolder = null
        hiddenMemberSceneFullHolder = null
        hiddenMemberSceneCompactHolder = null
        mLayoutManger = LinearLayoutManager(context)
        injectDependencies()
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main.immediate) {
            loadingCallbackFlow.receiveAsFlow().collect {
                viewModel.refreshProfile()
            }
        }
        return binding.root
    }

    /**
     * Stops only the view relationship manager and drops the host and response listeners.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
        if (this::relationshipViewManager.isInitialized) {
            relationshipViewManager.stop()
        }
        actionResponseListener = null
    }

    /**
     * The order matters: relationship managers first, then views and adapter, then observers.
     * Assigning userVisibleHint to itself re-runs the setUserVisibleHint override, so visibility
     * tracking happens now that the view exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRelationshipViews()
        setupViews()
        observeViewModel()

        userVisibleHint = userVisibleHint
    }

    /**
     * Recomputed on every read. It is 50 only when the contact status is one of the five filtered,
     * contacted or reminder statuses and the expiring-interest text is shown in the CTA; every
     * other case gives 0.
     */
    protected val ctaOffset: Int
        get() = if (RelationshipStatus.MEMBER_FILTERED == profile?.relationshipActions?.contactStatusEnum() ||
            RelationshipStatus.MEMBER_FILTERED_CONTACTED == profile?.relationshipActions?.contactStatusEnum() ||
            RelationshipStatus.MEMBER_CONTACTED == profile?.relationshipActions?.contactStatusEnum() ||
            RelationshipStatus.MEMBER_CONTACTED_TODAY == profile?.relationshipActions?.contactStatusEnum() ||
            RelationshipStatus.MEMBER_REMINDER_SENT == profile?.relationshipActions?.contactStatusEnum()
        ) {
            if (expiringInterestCase.showExpiringTextInCTA()) {
                50
            } else {
                0
            }
        } else {
            0
        }

    /**
     * The host gets the first chance. If it declines, the action is handled here and true is
     * returned, except that a blocked profile returns false even after its scene is shown, and
     * unknown actions return false. A similar-profile request loads and tracks similar profiles
     * for the tapped profile's id.
     */
    override fun onActionStateReceived(state: ParentAction): Boolean {
        val handled = listener?.handleAction(state, profileId) ?: false

        if (!handled) {
            when (state) {
                is UpgradeRequiredState -> {
                    showUpgradeOverlay(state.data)
                    resetListBottomPadding()
                    binding.ctaLayout.visibility = View.GONE
                    removeCtaSection()
                }
                is BlockedProfileState -> {
                    showBlockedProfileScene(state.data)
                    resetListBottomPadding()
                    binding.ctaLayout.visibility = View.GONE
                    removeCtaSection()
                    return false
                }
                is ShowProfileUpgradeState -> {
                    launchPayments(
                        state.data,
                        false,
                        "",
                    )
                }
                is ParentActionMap -> {
                    handleChatNow(state.data)
                }
                is ShowSimilarProfile -> {
                    val id = state.profile.id
                    viewModel.loadSimilarProfiles(ProfileId(id), true)
                    trackSimilarProfilesRevamp(SimilarProfilesTracking.Events.detail_triggered_from_options.name, id)
                    return true
                }
                else -> return false
            }
            return true
        }
        return handled
    }

    /**
     * Forwards responses from both relationship managers; nothing happens when no listener is set.
     */
    open fun dispatchActionResponse(
        actionResponse: Resource<ActionResponse>,
    ) {
        actionResponseListener?.onActionStateReceived(actionResponse)
    }

    override fun onNudgeDismissed() {
        fragmentListener?.onNudgeDismissed()
    }

    fun hasProfileId(): Boolean {
        return this::profileId.isInitialized
    }

    /**
     * Acts only when the fragment becomes visible and has a profile id. Each hidden scene that was
     * shown is tracked and reported; if both were shown, the host is told twice. The profile view
     * is tracked in either case.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (hasProfileId() && isVisibleToUser) {
            if (isLiveDataHidden) {
                hiddenMemberScene.trackShown()
                getProfileHiddenCallbackFromFragment()?.onProfileHidden()
            }

            if (isSecondHiddenShown) {
                hiddenMemberSceneFull.trackShown()
                getProfileHiddenCallbackFromFragment()?.onProfileHidden()
            }

            trackProfileView()
        }
    }

    /**
     * Runs only while a refresh is pending and partner preferences were found above index 0. The
     * pending flag is cleared first. The current sorted sections are then copied, and the
     * similar-profiles section is appended only if none is present, so a repeat call cannot add a
     * duplicate.
     */
    protected fun appendSimilarSection() {
        if (needsSectionRefresh && sectionCount > 0) {
            needsSectionRefresh = false
            val sections = ArrayList<Section>()
            val sortedSections = detailAdapterDelegate.sortedSections()
            var itemExists = false
            for (indexer in 0 until sortedSections.size()) {
                val item = sortedSections.get(indexer)
                sections.add(item)
                if (item.section == "similarProfilesLayer") {
                    itemExists = true
                }
            }
            if (!itemExists) {
                addSimilarProfilesSection(sections)
            }
            detailAdapterDelegate.submit(SectionList.of(sections))
        }
    }

    /**
     * Rebuilds the list from the adapter's sorted sections with every "ctaLayer" entry left out.
     * When the profile type is not eligible for the CTA, it does nothing.
     */
    protected fun removeCtaSection() {
        if (similarProfileCase.isEligibleForAction(currentProfileType)) {
            val sections = ArrayList<Section>()
            for (indexer in 0 until detailAdapterDelegate.sortedSections().size()) {
                val item = detailAdapterDelegate.sortedSections().get(indexer)
                if (item.section != "ctaLayer") {
                    sections.add(item)
                }
            }
            detailAdapterDelegate.submit(SectionList.of(sections))
        }
    }

    /**
     * Must be implemented by the hosting activity or parent fragment. handleAction returns true
     * when the host has handled the action, and onPhotoLoaded receives the card's photo view.
     */
    interface OnFragmentInteractionListener {
        fun handleAction(action: ParentAction, profileId: String): Boolean
        fun onPhotoLoaded(view: View, profileId: String)
    }

    /**
     * Looked up on the parent fragment first, then on the activity. The hidden scenes and the
     * accepted-request result use it to move to the next profile.
     */
    interface ICanMoveToNextPrev {
        fun moveToPrevious()
        fun moveToNext()
    }

    /**
     * Lets a host ask one profile page to scroll to partner preferences. The flag is cleared by
     * the first fragment that reads it, and only the page whose id matches scrolls.
     */
    interface IScrollToPrefs {
        fun shouldScrollToPrefs(): Boolean
        fun getScrollToPrefsProfileId(): String
        fun setShouldScrollToPrefs(shouldScroll: Boolean)
    }

    /**
     * Told each time a hidden-member scene is tracked as visible.
     */
    interface ICheckProfileHiddenCallback {
        fun onProfileHidden()
    }

    /**
     * Supplies the code that getIntentRequestCode uses to pick the album request code and extras.
     */
    interface ICheckPostAlbumRedirection {
        fun getRedirectionRequestCode(): Int?
    }
}
