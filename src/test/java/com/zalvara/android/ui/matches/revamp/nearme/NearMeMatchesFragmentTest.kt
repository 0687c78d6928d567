package com.zalvara.android.ui.matches.revamp.nearme

import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.assameseshaadi.android.R
import listing.MatchesAdapter
import com.zalvara.android.ui.complete_your_profile.model.NoEmployerDetailsCardData
import com.zalvara.android.ui.complete_your_profile.search.SearchActivity
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Backend
import start.idleUntil
import start.signInMember
import stub.backend.MeetEventRoutes

/** The near-me tab: without location permission, the denied sheet; a device location lists the profiles near it; a completion card opens the lookup picker. */
@RunWith(RobolectricTestRunner::class)
class NearMeMatchesFragmentTest {
    private val backend = Backend.start()

    @After
    fun stop() = backend.stop()

    @Test
    fun withoutPermissionTheSheetShowsThenADeviceLocationListsNearbyProfiles() {
        val app = RuntimeEnvironment.getApplication()
        signInMember(app, backend, MeetEventRoutes.MEMBER)
        backend.table("profile_locations").putAll(mapOf("SH110" to "18.52,73.85", "SH112" to "18.60,73.80", "SH111" to "19.07,72.87"))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = NearMeMatchesFragment().apply { arguments = Bundle().apply { putString("profile_type", "near_me") } }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // No location permission, and none to ask for again: the sheet that leads to the settings.
        assertTrue(fragment.childFragmentManager.findFragmentByTag("location_permission_denied") is LocationPermissionDeniedBottomSheetDialogFragment)

        val list = fragment.requireView().findViewById<RecyclerView>(R.id.matches_recycler_view)
        val ids = { (list.adapter as MatchesAdapter).items.filterIsInstance<ProfileId>().map { it.id } }
        // Without a location the first load lists nobody and the empty state takes the list's place.
        idleUntil { list.visibility == View.GONE }
        assertEquals(View.GONE, list.visibility)

        fragment.onLocationReceived(Location("gps").apply { latitude = 18.53; longitude = 73.84 })
        idleUntil { ids().isNotEmpty() && list.visibility == View.VISIBLE }
        assertEquals(listOf("SH110", "SH112"), ids())
        // The search bar names the fix's place: the city of the nearest located profile, not the app's flag.
        val hint = { fragment.requireView().findViewById<TextView>(R.id.search_input).hint?.toString() }
        idleUntil { hint() == "Showing matches near Pune" }
        assertEquals("Showing matches near Pune", hint())
        // A row bound near the end asks for the next page only: the one page already there is not loaded again.
        backend.table("profile_locations")["SH113"] = "18.54,73.84"
        fragment.onPositionBound(1)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertEquals(listOf("SH110", "SH112"), ids())

        // A profile-completion card opens the lookup picker, a registered screen, with its extras.
        fragment.openSearch("employers", 2, NoEmployerDetailsCardData("employer", "Oil"))
        val search = shadowOf(activity).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, app.packageManager.resolveActivity(search, 0)?.activityInfo?.name)
        assertEquals(listOf("employers", 2, 423, "Oil"), listOf(search.getStringExtra("type"), search.getIntExtra("position", 0), search.getIntExtra("mode", 0), search.getStringExtra("text")))
    }
}
