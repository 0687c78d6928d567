/*
 * Robolectric tests that host the list-selection fragment in a bare activity against a local
 * backend, tick rows in its list and check both what the backend stores and the warning flow. The
 * init block points the app's API base URL at the backend and signs a member in before any
 * fragment is created. open puts the option into the arguments, adds the fragment and settles.
 * settle drains the main looper and forces a layout so rows exist as child views, and row then
 * finds one by its label. Every tap is followed by settle so that the UI and any backend call
 * finish before the next step.
 */
package com.zalvara.android.ui.match_pool_screens_soa.ui_redesign.components.l2

import android.content.Context
import android.os.Looper
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.di.AppGraphModule
import com.assameseshaadi.android.R
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.ui.match_pool_screens_soa.model.MPValue
import com.zalvara.android.ui.match_pool_screens_soa.model.RensaToOptionUI
import com.zalvara.android.ui.match_pool_screens_soa.ui_redesign.components.RensaToWarningBottomSheet
import network.preferences.PartnerPreferencesApi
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
import start.TestNetwork
import stub.backend.MatchesRoutes

@RunWith(RobolectricTestRunner::class)
class RensaToListSelectionFragmentTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own backend, which the
     * After method stops.
     */
    private val backend = Backend.start()
    private val app = RuntimeEnvironment.getApplication()

    init {
        // commit writes synchronously, so the URL is stored before any screen reads it.
        app.getSharedPreferences(AppGraphModule.SETTINGS, Context.MODE_PRIVATE).edit()
            .putString(AppGraphModule.API_BASE_URL, backend.baseUrl()).commit()
        AppPreferenceHelper(app).setMemberLogin(MatchesRoutes.MEMBER)
    }

    @After
    fun stop() = backend.stop()

    private fun open(option: RensaToOptionUI): RensaToListSelectionFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The option travels in the arguments under this key. bundleOf throws for a value type it
        // cannot put in a Bundle.
        val fragment = RensaToListSelectionFragment().apply { arguments = bundleOf("MATCHPOOLSELECTIONSVALUE" to option) }
        // commitNow creates the view at once, so settle can call requireView right after.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        settle(fragment)
        return fragment
    }

    private fun settle(fragment: RensaToListSelectionFragment) {
        // Twenty rounds of idling plus a 20 ms sleep give about 400 ms for work on other threads
        // to post back to the main looper and be run.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        // The list is measured unbounded and laid out at 1080 by 1920 so the adapter binds its
        // rows as child views. Without this, childCount can stay zero and row finds nothing.
        fragment.requireView().findViewById<RecyclerView>(R.id.selectionRecyclerView).apply { measure(0, 0); layout(0, 0, 1080, 1920) }
    }

    private fun row(fragment: RensaToListSelectionFragment, label: String): CompoundButton {
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.selectionRecyclerView)
        // Only attached children are searched. first throws if no CompoundButton has exactly this
        // label, so the row must be a CompoundButton and lie inside the laid-out area.
        return (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<CompoundButton>().first { it.text == label }
    }

    @Test
    fun tickedCitiesAreSavedAndSubmittedToTheBackend() {
        // Mumbai comes in already selected, so the first check proves that the initial state is
        // read from the arguments.
        val fragment = open(RensaToOptionUI("city", "City", listOf("Mumbai", "Delhi", "Pune"), listOf(MPValue("Mumbai"))))
        assertTrue(row(fragment, "Mumbai").isChecked)
        row(fragment, "Pune").performClick()
        settle(fragment)
        fragment.requireView().findViewById<android.view.View>(R.id.saveButton).performClick()
        settle(fragment)
        fragment.requireView().findViewById<android.view.View>(R.id.submitButton).performClick()
        settle(fragment)

        val ppa = TestNetwork.retrofit(backend).get().create(PartnerPreferencesApi::class.java)
        // The stored preferences are read back through the real API client. The !! operators fail
        // the test if the body or its data is missing.
        val city = ppa.getPartnerPreferences("t", "k", MatchesRoutes.MEMBER, emptyMap()).execute().body()!!.data!!["city"]
        assertEquals(listOf("Mumbai", "Pune"), city)
    }

    @Test
    fun narrowingAnOptionOpenToAllAsksFirstAndDiscardKeepsItOpen() {
        // A null selection leaves nothing preset, and the fragment then shows its Open to all row
        // as checked.
        val fragment = open(RensaToOptionUI("diet", "Diet", listOf("Veg", "Non-Veg"), null))
        assertTrue(row(fragment, "Open to all").isChecked)
        row(fragment, "Veg").performClick()
        settle(fragment)
        // The cast fails if no sheet was added under this tag to the activity's fragment manager.
        val sheet = fragment.requireActivity().supportFragmentManager.findFragmentByTag("Warning BottomSheet") as RensaToWarningBottomSheet
        // The discard button lives in the sheet's dialog window, so it is looked up through
        // requireDialog.
        sheet.requireDialog().findViewById<android.view.View>(R.id.btnWarningDiscard).performClick()
        settle(fragment)
        // After discard, Open to all must still be ticked and the narrowing tap must leave Veg
        // unticked.
        assertTrue(row(fragment, "Open to all").isChecked)
        assertEquals(false, row(fragment, "Veg").isChecked)
    }
}
