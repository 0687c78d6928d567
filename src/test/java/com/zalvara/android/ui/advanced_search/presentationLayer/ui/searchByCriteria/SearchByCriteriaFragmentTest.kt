/*
 * Drives the search-by-criteria form inside the Search tab fragment, hosted on a bare
 * AppCompatActivity, against the stub backend. Clicking a row starts the picker with an option
 * code. The tests never finish a real picker: they feed its answer straight into onActivityResult,
 * check what the form shows, then click Search and read the results intent. The second test opens
 * a fresh form to see what carries over from the last search. The third test runs the picker
 * activity on its own, with a preselection, and reads the result it sets.
 */
package com.zalvara.android.ui.advanced_search.presentationLayer.ui.searchByCriteria

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.di.AppGraphModule
import com.assameseshaadi.android.R
import com.zalvara.android.ui.advanced_search.dataLayer.entities.search.Caste_
import com.zalvara.android.ui.advanced_search.presentationLayer.ui.AdvancedSearchFragment
import com.zalvara.android.ui.advanced_search.presentationLayer.ui.SecondScreen.PPMultiselectActivity
import com.zalvara.android.ui.matches.revamp.MatchesActivity2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Backend

/** Search by criteria, opened from the Search tab: a row opens its picker, the pick shows on the form, Search opens the results with it. */
@RunWith(RobolectricTestRunner::class)
class SearchByCriteriaFragmentTest {
    private val backend = Backend.start()

    /**
     * The init block runs after the property initializers, so the backend already exists here.
     * commit writes the API base URL synchronously, so it is stored before any activity or
     * fragment reads it.
     */
    init {
        RuntimeEnvironment.getApplication().getSharedPreferences(AppGraphModule.SETTINGS, Context.MODE_PRIVATE).edit()
            .putString(AppGraphModule.API_BASE_URL, backend.baseUrl()).commit()
    }

    @After
    fun stop() = backend.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun pickedMaritalStatusShowsAndGoesIntoTheSearch() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = AdvancedSearchFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        tab.requireView().findViewById<android.view.View>(R.id.btn_search_by_criteria).performClick()
        idle()
        val fragment = tab.childFragmentManager.findFragmentById(R.id.search_by_criteria_form) as SearchByCriteriaFragment
        val view = fragment.requireView()
        // Before any pick, the marital status field reads "Doesn't matter" and the minimum age
        // reads "18 yrs".
        assertEquals("Doesn't matter", view.findViewById<TextView>(R.id.tvSelectedValue).text.toString())
        assertEquals("18 yrs", view.findViewById<TextView>(R.id.tvMinAge).text.toString())

        view.findViewById<android.view.View>(R.id.ll_marital_status).performClick()
        val picker = shadowOf(activity).nextStartedActivity
        assertEquals(PPMultiselectActivity::class.java.name, picker.component?.className)
        // Clicking the marital status row passes option code 1 to the picker. The answer fed in
        // below carries the same code.
        assertEquals(1, picker.getIntExtra("optionClicked", 0))

        // Request code 1 with RESULT_OK stands for a finished picker. The values arrive as a
        // string list under "checklist".
        fragment.onActivityResult(1, Activity.RESULT_OK, Intent().putExtra("optionClicked", 1)
            .putStringArrayListExtra("checklist", arrayListOf("Never Married", "Divorced")))
        idle()
        // On the form, the picked values are joined with ", ". The search extra checked below
        // joins them with "," and no space.
        assertEquals("Never Married, Divorced", view.findViewById<TextView>(R.id.tvSelectedValue).text.toString())

        view.findViewById<android.view.View>(R.id.btnSearch).performClick()
        idle()
        val results = shadowOf(activity).nextStartedActivity
        assertEquals(MatchesActivity2::class.java.name, results.component?.className)
        assertEquals("search_by_criteria", results.getStringExtra("profile_type"))
        assertEquals("Never Married,Divorced", results.getStringExtra("marital_status"))
    }

    @Test
    fun theLastSearchWithCastesAndCitiesShowsTheCitiesInTheCityField() {
        val fragment = openForm()
        // The answer for option 3 carries Caste_ objects, each with two strings. The answer for
        // option 8 carries plain city names.
        fragment.onActivityResult(1, Activity.RESULT_OK, Intent().putExtra("optionClicked", 3)
            .putExtra("checklist", arrayListOf(Caste_("Hindu", "Brahmin"), Caste_("Hindu", "Kayastha"))))
        fragment.onActivityResult(1, Activity.RESULT_OK, Intent().putExtra("optionClicked", 8)
            .putStringArrayListExtra("checklist", arrayListOf("Guwahati", "Jorhat")))
        // Clicking Search runs the search with both picks, which the next form opened is expected
        // to start from.
        fragment.requireView().findViewById<android.view.View>(R.id.btnSearch).performClick()
        idle()

        // The form opened again starts from that last search: the City field names the cities, not the castes.
        val again = openForm().requireView()
        assertEquals("Guwahati, Jorhat", again.findViewById<TextView>(R.id.tvCity).text.toString())
    }

    /**
     * Each call builds a new activity, tab and form, so whatever the second test sees from the
     * earlier search does not come from the old fragment instance.
     */
    private fun openForm(): SearchByCriteriaFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = AdvancedSearchFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        tab.requireView().findViewById<android.view.View>(R.id.btn_search_by_criteria).performClick()
        idle()
        return tab.childFragmentManager.findFragmentById(R.id.search_by_criteria_form) as SearchByCriteriaFragment
    }

    @Test
    fun pickerTicksThePreselectionAndReturnsTheTickedValues() {
        // The picker opens for option 1 with "Divorced" already selected.
        val intent = Intent(RuntimeEnvironment.getApplication(), PPMultiselectActivity::class.java)
            .putExtra("optionClicked", 1).putExtra("selectedList", arrayListOf("Divorced"))
        val controller = Robolectric.buildActivity(PPMultiselectActivity::class.java, intent).setup()
        val picker = controller.get()
        // The list is found by position: it is child 0 of the content root's first child. The
        // confirm button used below is child 1 of the same group.
        val list = (picker.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup).getChildAt(0) as ListView
        // The adapter is attached after the activity is set up. The loop runs the main looper and
        // sleeps 20 ms, up to 200 rounds (about 4 s), until the adapter exists.
        for (i in 0 until 200) {
            idle()
            if (list.adapter != null) break
            Thread.sleep(20)
        }
        // There are five options. "Divorced" is at index 1 and is already checked. Checking index
        // 0 adds "Never Married".
        assertEquals(5, list.adapter.count)
        assertEquals(true, list.isItemChecked(1))
        list.setItemChecked(0, true)
        ((picker.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup).getChildAt(1) as Button).performClick()
        val result = shadowOf(picker).resultIntent
        // The result lists the ticked values in list order, index 0 then index 1, not in the order
        // they were ticked.
        assertEquals(arrayListOf("Never Married", "Divorced"), result.getStringArrayListExtra("checklist"))
    }
}
