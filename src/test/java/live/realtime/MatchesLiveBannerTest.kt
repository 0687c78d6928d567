package live.realtime

import android.Manifest
import android.app.Application
import android.os.Looper
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.banner.experiment.BannerVariant
import com.assameseshaadi.android.R
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.zalvara.android.feature.wellavel.presentation.wellavel_event.activity.FenteRioEventActivity
import com.zalvara.android.feature.wellavel.presentation.wellavel_event_details_page_native.activity.FenteRioMultiEventListingActivity
import com.zalvara.android.feature.wellavel.presentation.wellavel_event_listing.fragment.FenteRioEventData
import com.zalvara.android.feature.wellavel.presentation.wellavel_matches_banner.fragment.FenteRioMatchesBannerFragment
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import display.DisplayItem
import java.time.Duration
import live.banner.ui.dismissibleBannerDelegate
import live.banner.ui.matchesBannerDelegate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tracking.ShaadiLiveTracking
import tracking.ShaadiLiveTrackingEvents

/**
 * The matches lists' live banner, and the list rows that dismiss it or host it. Waits here until
 * FenteRioMultiEventListingActivity builds, with the six banner files that reach it.
 */
@RunWith(RobolectricTestRunner::class)
class MatchesLiveBannerTest : LiveScreenTest() {

    @Test
    fun beforeTheEventExploreOpensTheEventListing() {
        show(FenteRioMatchesBannerFragment())
        waitFor(R.id.btn_explore_events).performClick()
        assertEquals(FenteRioMultiEventListingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun joinNowDuringTheEventOpensTheEventOnceThePermissionsAreHeld() {
        liveEvent()
        shadowOf(RuntimeEnvironment.getApplication() as Application)
            .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE)
        show(FenteRioMatchesBannerFragment())
        waitFor(R.id.join_now_button).performClick()
        repeat(100) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
        @Suppress("DEPRECATION")
        val params = shadowOf(activity).nextStartedActivity.getParcelableExtra<FenteRioEventData>(FenteRioEventActivity.EXTRA_EVENT_PARAMS)!!
        assertEquals("103" to "https://live.local/events/next", params.id to params.title)
    }

    @Test
    fun dismissibleRowTracksTheDismissalAndTellsTheList() {
        val tracked = mutableListOf<ShaadiLiveTrackingEvents>()
        var dismissed = false
        val adapter = ListDelegationAdapter<List<DisplayItem>>(dismissibleBannerDelegate({ dismissed = true }, object : ShaadiLiveTracking {
            override fun track(event: ShaadiLiveTrackingEvents) { tracked += event }
        })).apply { items = listOf(BannerVariant.BannerVariantA) }
        val row = adapter.createViewHolder(FrameLayout(activity), 0).also { adapter.bindViewHolder(it, 0) }
        row.itemView.findViewById<android.view.View>(R.id.close_button).performClick()
        assertTrue(dismissed)
        assertEquals(listOf(ShaadiLiveTrackingEvents.FenteRioTrackingEvent("wellavel_banner_premium_dismissed", null)), tracked)
    }

    @Test
    fun matchesRowHostsTheMatchesBannerInBucketA() {
        activity.setContentView(RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = ListDelegationAdapter<List<DisplayItem>>(
                matchesBannerDelegate(ProfileTypeConstants.matches, activity.supportFragmentManager, ExperimentBucket.A)
            ).apply { items = listOf(BannerVariant.BannerVariantB) }
        })
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }
        assertTrue(activity.supportFragmentManager.findFragmentByTag("matches") is FenteRioMatchesBannerFragment)
    }
}
