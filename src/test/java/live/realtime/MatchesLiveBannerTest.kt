/*
 * Robolectric tests of the live banner fragment's two CTAs and of the matches list's banner row,
 * built on LiveScreenTest's stub backend and bare activity. Before an event, explore opens the
 * event listing; during a live event with the call permissions granted, join now starts the event
 * activity with event 103's params. matchesList writes the experiment buckets and member info to
 * preferences, builds the matches activity and polls until its adapter holds a BannerVariant row.
 * After each test the banner-hidden flag on MatchesListDecorator is set back to false, so every
 * test starts with the banner allowed.
 */
package live.realtime

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.banner.experiment.BannerVariant
import app.di.AppGraphModule
import com.assameseshaadi.android.R
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberInfo
import com.zalvara.android.feature.wellavel.presentation.wellavel_event.activity.FenteRioEventActivity
import com.zalvara.android.feature.wellavel.presentation.wellavel_event_details_page_native.activity.FenteRioMultiEventListingActivity
import com.zalvara.android.feature.wellavel.presentation.wellavel_event_listing.fragment.FenteRioEventData
import com.zalvara.android.feature.wellavel.presentation.wellavel_matches_banner.fragment.FenteRioMatchesBannerFragment
import com.zalvara.android.ui.matches.revamp.MatchesActivity2
import com.zalvara.android.ui.matches.revamp.MatchesListDecorator
import java.time.Duration
import listing.MatchesAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.backend.MeetEventRoutes

/**
 * The matches lists' live banner, and the matches list's rows that dismiss it or host it.
 */
@RunWith(RobolectricTestRunner::class)
class MatchesLiveBannerTest : LiveScreenTest() {

    @Test
    fun beforeTheEventExploreOpensTheEventListing() {
        // Without liveEvent() only the backend's seeded events exist, so the banner is expected in
        // its before-event state with the explore button.
        show(FenteRioMatchesBannerFragment())
        waitFor(R.id.btn_explore_events).performClick()
        // nextStartedActivity pops the latest started intent from the shadow activity; only its
        // target class is compared.
        assertEquals(FenteRioMultiEventListingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun joinNowDuringTheEventOpensTheEventOnceThePermissionsAreHeld() {
        liveEvent()
        // The permissions are granted on the shadow application before the click, so the join path
        // does not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication() as Application)
            .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE)
        show(FenteRioMatchesBannerFragment())
        waitFor(R.id.join_now_button).performClick()
        // The join runs asynchronous work, so each of the 100 rounds advances the main looper 100
        // ms and sleeps 20 ms of real time for background threads to post back; there is no early
        // exit.
        repeat(100) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
        // getParcelableExtra(String) is deprecated on newer API levels but still returns the
        // extra.
        @Suppress("DEPRECATION")
        val params = shadowOf(activity).nextStartedActivity.getParcelableExtra<FenteRioEventData>(FenteRioEventActivity.EXTRA_EVENT_PARAMS)!!
        // Both fields are compared as one pair, so a failure shows them side by side.
        assertEquals("103" to "https://live.local/events/next", params.id to params.title)
    }

    /** The matches list with its live banner row (both list buckets B), in the banner bucket given. */
    private fun matchesList(bannerBucket: String): RecyclerView {
        val app = RuntimeEnvironment.getApplication()
        // commit() writes synchronously, so the buckets are stored before the activity reads them;
        // mode 0 is MODE_PRIVATE.
        app.getSharedPreferences(AppGraphModule.EXPERIMENTS, 0).edit().putString("default", "B").putString("fenteRioBannerExperiment", bannerBucket).commit()
        AppPreferenceHelper.getInstance(app).setMemberInfo(MemberInfo(memberLogin = MeetEventRoutes.MEMBER, premiumStatus = "false", gender = "Female"))
        val intent = Intent(app, MatchesActivity2::class.java).putExtra("profile_type", "matches")
        // setup() drives the activity through create, start and resume; it is kept in screen so
        // the hosting test can walk its fragment managers.
        screen = Robolectric.buildActivity(MatchesActivity2::class.java, intent).setup().get()
        val list = screen.window.decorView.findViewById<RecyclerView>(R.id.matches_list)
        // Returns as soon as any adapter item is a BannerVariant; the adapter may still be null
        // early on, hence the safe cast and orEmpty(). After 100 rounds, about 10 s of looper
        // time, it fails.
        repeat(100) {
            if ((list.adapter as MatchesAdapter?)?.items.orEmpty().any { it is BannerVariant }) return list
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        throw AssertionError("no live banner row")
    }

    /**
     * Set only by matchesList; reading it before that throws.
     */
    private lateinit var screen: MatchesActivity2

    @After
    fun showBannerAgain() = MatchesListDecorator.setBannerHidden(false)

    @Test
    fun dismissingTheMatchesListsBannerRowDropsItFromTheList() {
        // Bucket A is expected to put BannerVariantA in the list, which the next lines look up by
        // that exact value.
        val list = matchesList("A")
        val adapter = list.adapter as MatchesAdapter
        val position = adapter.items.indexOf(BannerVariant.BannerVariantA)
        // The row is created and bound by hand, so its close button can be clicked without waiting
        // for the list to lay out that position.
        val row = adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }
        row.itemView.findViewById<android.view.View>(R.id.close_button).performClick()
        // The reload runs on the network threads: wait for it in real time too.
        repeat(100) {
            // Idles only while the list is empty (the reload has not landed) or still holds a
            // banner row; once both are false the remaining rounds do nothing.
            if (adapter.items.isEmpty() || adapter.items.any { it is BannerVariant }) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
            }
        }
        // Requires both: the list was reloaded with content and no row of it is a banner.
        assertTrue(adapter.items.isNotEmpty() && adapter.items.none { it is BannerVariant })
    }

    @Test
    fun theMatchesListsBannerRowHostsTheMatchesBanner() {
        matchesList("B")
        // Searches every child fragment manager recursively, since the banner fragment may sit at
        // any depth below the activity.
        fun hosted(fm: FragmentManager): Boolean = fm.fragments.any { it is FenteRioMatchesBannerFragment || hosted(it.childFragmentManager) }
        // Twenty rounds of 200 ms give the looper 4 s of clock with no real-time sleep.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }
        assertTrue(hosted(screen.supportFragmentManager))
    }
}
