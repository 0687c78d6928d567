/*
 * Robolectric tests host RegistrationPage2_1Fragment in a bare AppCompatActivity and read its
 * views through FragmentRegistrationPage21Binding. The page's fields come from the backend
 * asynchronously, so each step polls with idleUntil before it asserts. The first test uses the
 * page the default Backend serves. The second points the API base URL at a StubBackend that
 * returns a page whose Grew up in field has six countries.
 */
package com.zalvara.android.feature.registration.presentation.registration_page2_1.fragment

import android.app.AlertDialog
import android.content.Context
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.di.AppGraphModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import start.Backend
import stub.backend.StubBackend

/** Registration page 2.1: fields load from the server; children questions follow marital status. */
@RunWith(RobolectricTestRunner::class)
class RegistrationPage2_1FragmentTest {
    private val backend = Backend.start()

    /**
     * Points the fragment's API calls at this test's backend; the second test overwrites the URL
     * with its own server.
     */
    init {
        RuntimeEnvironment.getApplication().getSharedPreferences(AppGraphModule.SETTINGS, Context.MODE_PRIVATE).edit()
            .putString(AppGraphModule.API_BASE_URL, backend.baseUrl()).commit()
    }

    @After
    fun stop() = backend.stop()

    /**
     * Tries up to 200 rounds of idle plus 20 ms sleep, about 4 seconds, and returns as soon as
     * done() is true. On time-out it returns silently, leaving the next assertion to report the
     * failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun continueAsksForMissingFieldsAndNeverMarriedHidesChildren() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = RegistrationPage2_1Fragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // bind() wraps the fragment's existing root view; it does not inflate a second copy.
        val b = fragment.view!!.let { databinding.FragmentRegistrationPage21Binding.bind(it) }
        // Two marital-status options in the adapter mean the server page has been applied.
        idleUntil { b.etMaritalStatus.adapter?.count == 2 }
        assertEquals("A few more details", b.textViewHeading.text.toString())
        assertEquals(View.GONE, b.ilDistrict.visibility)
        assertEquals(View.GONE, b.ilHaveChildren.visibility)

        // Continue with nothing chosen puts the error on the marital-status field.
        b.btnContinue.performClick()
        idleUntil { b.ilMaritalStatus.error != null }
        assertEquals("Please select Marital status", b.ilMaritalStatus.error.toString())

        // Picking index 1 shows the have-children question but not yet the number of children;
        // answering that question with index 1 shows the number.
        pick(b.etMaritalStatus, 1) // Divorced
        idleUntil { b.ilHaveChildren.visibility == View.VISIBLE }
        assertEquals(View.GONE, b.ilNoOfChildren.visibility)
        pick(b.etHaveChildren, 1) // Yes, living together
        idleUntil { b.ilNoOfChildren.visibility == View.VISIBLE }

        // Going back to index 0 hides both children fields, even though one was already answered.
        pick(b.etMaritalStatus, 0) // Never Married
        idleUntil { b.ilHaveChildren.visibility == View.GONE }
        assertEquals(View.GONE, b.ilNoOfChildren.visibility)
    }

    @Test
    fun grewUpInTakesFiveCountriesAndRefusesTheSixth() {
        // A page whose "Grew up in" offers more countries than the limit of five.
        val countries = listOf("India", "USA", "UK", "Canada", "Australia", "Germany")
        // Each key is the lowercased label: "India" gives {"key":"india","label":"India"}.
        val options = countries.joinToString(",") { "{\"key\":\"${it.lowercase()}\",\"label\":\"$it\"}" }
        val page = "{\"heading\":\"A few more details\",\"fields\":[{\"name\":\"GrewUpIn\",\"label\":\"Grew up in\",\"visible\":true,\"options\":[$options]}]}"
        // This route always answers 200 with the page built above.
        val server = StubBackend().route("GET", "/api/registration/page2-1") { _, _, _, _ -> StubBackend.Response(200, page) }.start()
        RuntimeEnvironment.getApplication().getSharedPreferences(AppGraphModule.SETTINGS, Context.MODE_PRIVATE).edit()
            .putString(AppGraphModule.API_BASE_URL, server.baseUrl()).commit()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = RegistrationPage2_1Fragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val b = fragment.view!!.let { databinding.FragmentRegistrationPage21Binding.bind(it) }
        // The hint taking the label from the page shows that the custom page has loaded.
        idleUntil { b.ilGrewUpIn.hint?.toString() == "Grew up in" }

        b.etGrewUpIn.performClick()
        // The field opens an android.app.AlertDialog with a list, not the appcompat kind.
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        (0 until 5).forEach { dialog.listView.performItemClick(null, it, it.toLong()) }
        assertNull(ShadowToast.getTextOfLatestToast()) // the fifth country is still allowed
        // Index 5, the sixth country, is refused with a toast.
        dialog.listView.performItemClick(null, 5, 5L)
        assertEquals("You can choose maximum 5 countries.", ShadowToast.getTextOfLatestToast())
        // Confirming shows the count of selected countries instead of their names.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { b.etGrewUpIn.text.toString() == "5 Selected" }
        assertEquals("5 Selected", b.etGrewUpIn.text.toString())
        // This server is stopped here, apart from the @After that stops the default backend.
        server.stop()
    }

    /**
     * Calls the item-click listener directly with a null parent instead of opening the dropdown;
     * the position alone chooses the option.
     */
    private fun pick(view: android.widget.AutoCompleteTextView, position: Int) {
        view.onItemClickListener.onItemClick(null, view, position, position.toLong())
    }
}
