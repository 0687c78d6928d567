/*
 * Hosts a stack of event screens. onCreate injects dependencies first, then puts one detail
 * fragment, picked by an experiment bucket, into the content area. Later navigation adds listing
 * or tips fragments on top, with slide transitions and back-stack entries. Fragments use the view
 * and callback interfaces to store FAQ, footer, video and glimpse data in this activity's fields
 * and read it back, so a setter must run before a getter that needs it. Call-log requests start a
 * separate activity with the event data as an extra, and each stop flags a refresh.
 */
package com.zalvara.android.feature.wellavel.presentation.wellavel_event_details_page_native.activity

import android.content.Intent
import android.os.Bundle
import android.view.Gravity

import androidx.fragment.app.Fragment
import androidx.transition.Slide

import bz.FenteRioRefreshState

import ck.MultiEventListingBinding

import com.assameseshaadi.android.R
import com.zalvara.android.feature.wellavel.data.wellavel_event_details.network.model.FenteRioDetailPageContentResponse
import com.zalvara.android.feature.wellavel.data.wellavel_event_details.network.model.FenteRioEventOnboardingVideo
import com.zalvara.android.feature.wellavel.data.wellavel_event_details.network.model.FenteRioEventOnboardingVideoShort
import com.zalvara.android.feature.wellavel.data.wellavel_event_listing.repository.model.FenteRioEventType
import com.zalvara.android.feature.wellavel.data.wellavel_event_status.tracking.FenteRioEventCardReferrer
import com.zalvara.android.feature.wellavel.presentation.wellavel_call_log.activity.FenteRioCallLogActivity
import com.zalvara.android.feature.wellavel.presentation.wellavel_call_log.fragment.FenteRioEventCallLogData
import com.zalvara.android.feature.wellavel.presentation.wellavel_event_detail_monetization_event_listing.fragment.FenteRioMonetizationEventDetailFragment
import com.zalvara.android.feature.wellavel.presentation.wellavel_event_details_page_native.adapter.EventDetailsListingAdapterStates
import com.zalvara.android.feature.wellavel.presentation.wellavel_event_details_page_native.fragment.FenteRioEventDetailsFragment
import com.zalvara.android.feature.wellavel.presentation.wellavel_event_listing.fragment.FenteRioEventListingFragment
import com.zalvara.android.feature.wellavel.presentation.wellavel_tips.fragment.FenteRioTipsFragment
import com.zalvara.android.ui.custom.CustomDimProgressDialog
import com.zalvara.android.utils.ZalvaraUtils
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import com.zalvara.kmm.wellavel.domain.usecase.wellavel_tracking.FenteRioEndStateReferrer
import com.shaaditech.helpers.activity.BaseActivity

import app.di.InjectorHolder

import k00.MultiEventListingView

import m00.EventListingCallbacks

import eventstate.CallLogEvents

/**
 * Hosts the Zalvara Live detail and listing fragments and keeps the FAQ, footer, video and glimpse
 * data they share, so the data lives as long as this screen.
 */
class FenteRioMultiEventListingActivity : BaseActivity<MultiEventListingBinding>(),
    MultiEventListingView,
    EventListingCallbacks {
    /**
     * Only bucket B starts the screen on the monetization detail fragment; any other bucket uses
     * the standard detail fragment.
     */
    lateinit var fenteRioRealTimeExperiment: ExperimentBucket

    /**
     * Created on the first request to show it and reused after that, so at most one dialog
     * instance exists here.
     */
    var progressDialog: CustomDimProgressDialog? = null
    /**
     * getFaq reads this without a check, so setFaq must run before any getFaq or the lateinit read
     * throws; footerDetails follows the same rule with its own setter and getter.
     */
    private lateinit var faq: EventDetailsListingAdapterStates.FenteRioFAQDetails
    private lateinit var footerDetails: EventDetailsListingAdapterStates.FenteRioFooterDetails
    /**
     * Stays null until setOnboardingVideoUrl runs, and getOnboardingVideoUrl hands that null to
     * callers.
     */
    private var onboardingVideoUrl: String? = null
    /**
     * These lists start empty, so a getter called before its setter returns an empty list rather
     * than failing.
     */
    private var onboardingVideos: List<FenteRioEventOnboardingVideo> = emptyList()
    private var shortOnboardingVideos: List<FenteRioEventOnboardingVideoShort> = emptyList()
    private var glimpses: List<FenteRioDetailPageContentResponse.Glimpse> = emptyList()

    override fun getLayoutId(): Int = R.layout.activity_wellavel_multi_event_listing

    /**
     * Uses add rather than replace, so the fragment underneath stays attached below the new one;
     * the back-stack entry, named after the fragment's class, lets back pop to the earlier
     * fragment.
     */
    private fun addFragment(fragment: Fragment) {
        fragment.enterTransition = Slide(Gravity.END)
        fragment.exitTransition = Slide(Gravity.START)
        supportFragmentManager.beginTransaction()
            .add(R.id.content_fragment, fragment)
            .addToBackStack(fragment.javaClass.canonicalName)
            .commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ZalvaraUtils.setLightStatusBarStyle(this)

        injectDependencies()

        showInitialFragment()
    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop, including when the call log or another app covers this screen, so
        // the Zalvara Live screens refresh when shown again.
        FenteRioRefreshState.setRefreshNeeded(true)
    }

    private fun injectDependencies() {
        InjectorHolder.injector.inject(this)
    }

    private fun showInitialFragment() {
        // Runs on every create, including recreation, because it comes before the early return
        // below.
        getBinding().endStateView.initialize(FenteRioEndStateReferrer.EventListingScreen, this)
        // Fragments restored after recreation keep their content and back stack.
        if (supportFragmentManager.findFragmentById(R.id.content_fragment) != null) return
        // fenteRioRealTimeExperiment is lateinit and only set by injectDependencies, so onCreate
        // must inject before calling showInitialFragment, or this read throws.
        if (fenteRioRealTimeExperiment == ExperimentBucket.B) {
            // Uses replace without addToBackStack, so this fragment is the root of the stack;
            // pressing back on it leaves the activity rather than showing an empty container.
            supportFragmentManager.beginTransaction()
                .replace(R.id.content_fragment, FenteRioMonetizationEventDetailFragment())
                .commit()
        } else {
            supportFragmentManager.beginTransaction()
                .replace(R.id.content_fragment, FenteRioEventDetailsFragment())
                .commit()
        }
    }

    override fun openCallLog(
        postEvent: CallLogEvents.PostEventData,
        referrer: FenteRioEventCardReferrer,
    ) {
        // Copies the post-event fields in constructor order and adds the referrer, building the
        // single payload that the call-log screen receives.
        val callLogData =
            FenteRioEventCallLogData(
                postEvent.eventId,
                postEvent.eventDate,
                postEvent.eventName,
                postEvent.eventThumbnailUrl,
                postEvent.eventTime,
                postEvent.eventDesc,
                referrer,
            )
        val intent = Intent(this, FenteRioCallLogActivity::class.java)
        // The receiving activity has to read the extra under this same key string, so a rename on
        // one side alone loses the data.
        intent.putExtra(
            "FenteRioEventCallLogData",
            callLogData,
        )
        startActivity(intent)
        // Called right after startActivity, so the new screen slides in from the right while this
        // one stays in place.
        overridePendingTransition(R.anim.slide_in_right_default, R.anim.anim_stay)
    }

    override fun setOnboardingVideoUrl(url: String) {
        onboardingVideoUrl = url
    }

    override fun openEventListing(eventType: FenteRioEventType) {
        // Stacks a listing for the given event type on the current fragment; the second argument
        // to newInstance is always true here.
        addFragment(
            FenteRioEventListingFragment.newInstance(
                eventType,
                true,
            ),
        )
    }

    override fun openTips() {
        addFragment(FenteRioTipsFragment())
    }

    override fun setFaq(faq: EventDetailsListingAdapterStates.FenteRioFAQDetails) {
        this.faq = faq
    }

    override fun getFaq(): EventDetailsListingAdapterStates.FenteRioFAQDetails {
        return faq
    }

    override fun setFooterDetails(footerDetails: EventDetailsListingAdapterStates.FenteRioFooterDetails) {
        this.footerDetails = footerDetails
    }

    override fun getFooterDetails(): EventDetailsListingAdapterStates.FenteRioFooterDetails {
        return footerDetails
    }

    override fun getOnboardingVideoUrl(): String? {
        return onboardingVideoUrl
    }

    override fun getOnboardingVideos(): List<FenteRioEventOnboardingVideo> {
        return onboardingVideos
    }

    override fun setOnboardingVideos(videos: List<FenteRioEventOnboardingVideo>) {
        onboardingVideos = videos
    }

    override fun getShortOnboardingVideos(): List<FenteRioEventOnboardingVideoShort> {
        return shortOnboardingVideos
    }

    override fun setShortOnboardingVideos(videos: List<FenteRioEventOnboardingVideoShort>) {
        shortOnboardingVideos = videos
    }

    override fun getGlimpses(): List<FenteRioDetailPageContentResponse.Glimpse> {
        return glimpses
    }

    override fun setGlimpses(videos: List<FenteRioDetailPageContentResponse.Glimpse>) {
        glimpses = videos
    }

    /**
     * With true, shows the cached dialog or, the first time, creates a cancelable one; with false,
     * dismisses it and does nothing if no dialog was ever created.
     */
    override fun showProgressDialog(showDialog: Boolean) {
        if (showDialog) {
            progressDialog?.let {
                it.show()
            } ?: run {
                // Being cancelable, the dialog can be closed by the user, so a later false call
                // may dismiss a dialog that is already gone.
                progressDialog = CustomDimProgressDialog(this)
                progressDialog?.setCancelable(true)
                progressDialog?.show()
            }
        } else {
            progressDialog?.dismiss()
        }
    }
}
