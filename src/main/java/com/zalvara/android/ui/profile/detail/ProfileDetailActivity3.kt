package com.zalvara.android.ui.profile.detail

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import com.assameseshaadi.android.R
import com.zalvara.android.wellavel.presentation.wellavel_ribbon.FenteRioRibbonView
import com.zalvara.android.tracking.TrackableEvent
import com.zalvara.android.tracking.metadata.SCREEN
import com.zalvara.android.ui.chat.meet.ui.ZalvaraMeetRibbonView
import com.zalvara.android.ui.matches.revamp.BaseActivity
import com.zalvara.android.ui.profile.PendingAction
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.ui.profile.detail.redirection.RedirectionProfileDetailFragment
import com.zalvara.android.ui.profile.pager.ProfileDetailPagerFragment2
import com.zalvara.android.utils.openMyMatches
import com.zalvara.android.utils.ScreenUtils
import com.zalvara.kmm.wellavel.domain.usecase.wellavel_tracking.FenteRioEndStateReferrer
import app.di.InjectorHolder
import app.profilecard.ParentAction
import rating.AppRatingLauncher
import journeyfactory.createEventJourney
import journey.EventJourney
import profile.detail.ProfileDetailHost
import profile.detail.ProfileTypeProvider
import profile.detail.BelteVanContainerViewModel
import profile.detail.ProfileDetailViewModel
import javax.inject.Inject

/**
 * Hosts one profile pager fragment in R.id.container, built from the launching intent's extras in
 * setUp. The host overrides below can swap that container to a redirection fragment, back to a
 * pager, or to a matches pager, and can set an activity result. On back, an app rating prompt is
 * offered first, then navigation depends on how the screen was entered.
 */
class ProfileDetailActivity3 : BaseActivity(), ProfileDetailHost, ProfileTypeProvider, BelteVanContainerViewModel,
    BaseProfileDetailFragment2.OnFragmentInteractionListener {

    private val TAG = "ProfileDetailActivity3"

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var appRatingLauncher: AppRatingLauncher

    /**
     * Lazy so that viewModelFactory is read only on first use, after onCreate has injected it;
     * only onWindowFocusChanged touches the view model.
     */
    private val viewModel: ProfileDetailViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(ProfileDetailViewModel::class.java)
    }
    /**
     * Set by setUp and restoreProfilePager; reading it before setUp has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentProfileType: ProfileTypeConstants

    @Inject
    lateinit var pendingAction: PendingAction
    /**
     * Reread from the intent on every setUp and restoreProfilePager; handleBackNavigation uses it
     * to pick the back behaviour.
     */
    private var fromSimilarProfile = false

    /**
     * Reassigned by setUp, restoreProfilePager and showMatchesPager; back navigation and
     * onActivityResult always use the latest one.
     */
    lateinit var profilePagerFragment: ProfileDetailPagerFragment2

    private fun registerPendingAction(profileId: String, action: String) {
        pendingAction.storeAction(profileId, action)
    }

    /**
     * Checked in order: a similar-profile entry returns a result, then a pager whose type differs
     * from the screen's, then the default back.
     */
    private fun handleBackNavigation() {
        when {
            fromSimilarProfile -> {
                // The pager's current position goes back to the launching screen as
                // CURRENT_POSITION with RESULT_OK.
                intent.putExtra("CURRENT_POSITION", profilePagerFragment.currentPosition)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            // Happens after showMatchesPager: the pager is matches while currentProfileType stays
            // as the intent gave it, for example def. That case opens My Matches, and this method
            // does not call finish itself.
            profilePagerFragment.getProfileType() != currentProfileType ->
                if (profilePagerFragment.getProfileType() == ProfileTypeConstants.matches) {
                    openMyMatches(this)
                } else {
                    super.onBackPressed()
                }
            else -> super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setUp, which uses the injected pendingAction.
        InjectorHolder.injector.injectProfileDetailActivity3(this)
        // Strictly above API 21, so API 21 itself skips this. The entry transition then waits for
        // onPhotoLoaded, and with overlap off it also waits for the exit transition to end.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            supportPostponeEnterTransition()
            window?.let { it.allowEnterTransitionOverlap = false }
        }
        // setUp looks up the ribbons and the container, so the layout has to be set first.
        setContentView(R.layout.activity_profile_detail)
        setUp()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Runs all of setUp again: the inset listener is reattached, the pager is replaced, and
        // the pending action and listing view are recorded again.
        setUp()
    }

    // Pads both ribbons by the inset reported for the window
    private fun applyWindowInsets(
        zalvaraMeetRibbonView: ZalvaraMeetRibbonView,
        fenteRioRibbonView: FenteRioRibbonView,
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // Padding is only changed when the top inset is positive. Otherwise each ribbon keeps the padding it
        // already had.
        if (insets.systemWindowInsetTop > 0) {
            // Top padding is the inset plus 0.5dp, so a 24px inset gives 24px + dpToPx(0.5f); the
            // other sides are a fixed 4dp.
            zalvaraMeetRibbonView.setPadding(
                ScreenUtils.dpToPx(4f), insets.systemWindowInsetTop + ScreenUtils.dpToPx(0.5f), ScreenUtils.dpToPx(4f),
                ScreenUtils.dpToPx(4f)
            )

             // Same idea with 6dp on every side, added on top of the inset.
             fenteRioRibbonView.setPadding(
                ScreenUtils.dpToPx(6f), insets.systemWindowInsetTop + ScreenUtils.dpToPx(6f), ScreenUtils.dpToPx(6f),
                ScreenUtils.dpToPx(6f)
            )
        }

        // Insets are returned unchanged; the listener consumes none of them.
        return insets
    }


    private fun trackListingView() {
        // ENTRY_SOURCE falls back to -1 when the extra is absent.
        val trackingMap =
            mutableMapOf<String, Any>(
                Pair(
                    "profile_type",
                    currentProfileType
                ),
                Pair(
                    "ENTRY_SOURCE",
                    intent.getIntExtra("ENTRY_SOURCE", -1)
                ),
                Pair(
                    "event_type",
                    TrackableEvent.listing_view
                )
            )
        trackerManager.track(trackingMap)
    }

    private fun setUp() {
        // These casts throw if the layout lacks these ids or they hold other view types.
        var callRibbonView = findViewById<View>(R.id.call_ribbon_view) as ZalvaraMeetRibbonView
        var fenteRioRibbonView = findViewById<View>(R.id.wellavel_ribbon_view) as FenteRioRibbonView

        // The listener sits on the call ribbon only, but applyWindowInsets pads both ribbons.
        ViewCompat.setOnApplyWindowInsetsListener(callRibbonView) { v, insets ->
            applyWindowInsets(callRibbonView, fenteRioRibbonView, v, insets)
        }

        fenteRioRibbonView.initialize(FenteRioEndStateReferrer.ProfileDetailScreen, this)

        // A missing extra falls back to def; a string that matches no constant makes valueOf throw
        // IllegalArgumentException.
        currentProfileType =
            ProfileTypeConstants.valueOf(intent.getStringExtra("profile_type") ?: ProfileTypeConstants.def.toString())
        val selectedPosition = intent.getIntExtra("selected_position", -1)
        val scrollToPrefs = intent.getBooleanExtra("scroll_to_prefs", false)
        val profiles = intent.getStringArrayListExtra("profiles")
        // Falls back from profile_id to the first entry of profiles and then to an empty string.
        // With no profile_id and profiles ["a","b"] this gives "a".
        var profileId = intent.getStringExtra("profile_id") ?: profiles?.getOrNull(0) ?: ""
        val isStaticList = intent.getBooleanExtra("static", false)
        val fromComingFromMatchPageSimilarProfile =
            intent.getBooleanExtra("isComingFromMatchScreenSimilarProfile", false)
        // Kept in a field because handleBackNavigation reads it later.
        this.fromSimilarProfile = intent.getBooleanExtra("isFromSimilarProfile", false)
        val action = intent.getStringExtra("action")
        val typeOfReturnFromAlbumScreen = intent.getIntExtra("typeOfReturnFromAlbumScreen", 0)
        val isFromMatchesSwipe = intent.getBooleanExtra("is_from_matches_swipe", false)
        profilePagerFragment = ProfileDetailPagerFragment2.newInstance(
            this.currentProfileType.toString(),
            profileId,
            selectedPosition,
            profiles,
            isStaticList,
            eventJourney,
            scrollToPrefs,
            fromSimilarProfile,
            fromComingFromMatchPageSimilarProfile,
            action,
            typeOfReturnFromAlbumScreen,
            isFromMatchesSwipe
        )
        // replace removes any pager left by an earlier setUp; the commit runs asynchronously.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, profilePagerFragment)
            .commit()
        // Registered only when an action extra is present, keyed by the same profileId passed to
        // the pager.
        intent.getStringExtra("action")?.let {
            registerPendingAction(profileId, it)
        }
        trackListingView()
    }

    override fun onBackPressed() {
        // A true return means the prompt was shown, and this back press does nothing else.
        if (!appRatingLauncher.launchIfEligible(supportFragmentManager, eventJourney, this)) {
            handleBackNavigation()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded to whichever pager the field holds now.
        profilePagerFragment.onActivityResult(requestCode, resultCode, data)
    }

    override fun restoreProfilePager() {
        // find the already added fragment and remove it
        val addedFragment = supportFragmentManager.fragments.firstOrNull { it is RedirectionProfileDetailFragment }

        if (addedFragment != null) {
            supportFragmentManager.beginTransaction().remove(addedFragment).commit()
        }
        // The type is reset from the intent, so a matches pager from showMatchesPager no longer
        // causes a mismatch.
        currentProfileType =
            ProfileTypeConstants.valueOf(intent.getStringExtra("profile_type") ?: ProfileTypeConstants.def.toString())

        val scrollToPrefs = intent.getBooleanExtra("scroll_to_prefs", false)
        val profiles = intent.getStringArrayListExtra("profiles")
        val isStaticList = intent.getBooleanExtra("static", false)
        this.fromSimilarProfile = intent.getBooleanExtra("isFromSimilarProfile", false)
        // Unlike setUp, no profile id and position -1 are passed, and the later parameters are
        // left out.
        profilePagerFragment = ProfileDetailPagerFragment2.newInstance(
            this.currentProfileType.toString(),
            null,
            -1,
            profiles,
            isStaticList,
            eventJourney,
            scrollToPrefs,
            fromSimilarProfile,
            false
        )
        // add follows the remove above; both transactions are queued in that order.
        supportFragmentManager.beginTransaction()
            .add(R.id.container, profilePagerFragment)
            .commit()
    }

    override fun showRedirectionFragment() {
        supportFragmentManager.beginTransaction().replace(R.id.container,
            RedirectionProfileDetailFragment.newInstance()).commit()
    }

    override fun showMatchesPager() {
        // currentProfileType is not changed here, so back navigation opens My Matches unless the
        // screen type was already matches.
        profilePagerFragment = ProfileDetailPagerFragment2.newInstance(
            ProfileTypeConstants.matches.toString(),
            null,
            -1,
            null,
            false,
            eventJourneyFactory.createEventJourney(
                EventJourney(),
                ProfileTypeConstants.matches,
                getScreenID(),
                this.tabID
            ),
            false,
            false,
            false
        )
        // add, not replace: anything still in the container stays under the new pager.
        supportFragmentManager.beginTransaction().add(R.id.container, profilePagerFragment).commit()
    }

    // Only sets the result; the activity stays open
    override fun finishWithResult(result: Bundle) {
        // Starts from the launching intent's extras, or an empty Bundle if there are none.
        var finalParams = intent.extras
        if (finalParams == null) {
            finalParams = Bundle()
        }
        finalParams.remove("payment_referral")
        // Keys in result overwrite same-named launch extras.
        finalParams.putAll(result)

        val resultIntent = Intent()
        resultIntent.putExtras(finalParams)

        setResult(Activity.RESULT_OK, resultIntent)
    }

    /** The screen takes over none of a page's actions: each page handles its own. */
    override fun handleAction(action: ParentAction, profileId: String): Boolean = false

    /** A page's photo is ready: a shared-element entry waiting on it may run now. */
    override fun onPhotoLoaded(view: View, profileId: String) {
        supportStartPostponedEnterTransition()
    }

    /**
     * This is the screen's type from the intent, which may differ from the current pager's type.
     */
    override fun getProfileType(): ProfileTypeConstants {
        return currentProfileType
    }

    override fun getScreenID(): SCREEN {
        return SCREEN.PROFILE
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The first call creates the view model; postValue hands the focus change on
        // asynchronously.
        viewModel.windowFocusLiveData()
            .postValue(hasFocus)
    }
}
