/*
 * Tests four filtered-out-communication bottom sheets. Their profile comes from a Room-backed repo
 * fixture on the stub backend. A dynamic proxy stands in for the injector: it gives each sheet
 * type it recognises the same fake preferences, repo and FocUseCase, and returns null for every
 * call. Profile SH9, named Divya, is stored in init, and each sheet loads it by id. The member is
 * male, so the sheets show the female-directed text.
 */
package com.zalvara.android.ui.filtered_out_communication

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import app.di.AppComponent
import app.di.InjectorHolder
import app.experiments.ExperimentKey
import com.assameseshaadi.android.R
import com.zalvara.android.data.preference.MemberInfo
import com.zalvara.android.data.preference.FakePreferenceHelper
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowKafkaTracker
import foc.FocUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repo.profile.ProfileRepoFixture
import start.Backend
import java.lang.reflect.Proxy

/**
 * Every property below and the init block run again for each test, so each test has its own
 * backend, database and activity.
 */
@RunWith(RobolectricTestRunner::class)
class FOCSheetsTest {
    private val backend = Backend.start()
    private val f = ProfileRepoFixture(backend)
    /**
     * Male member gender is what selects the female-directed CTA text checked in the write-message
     * test.
     */
    private val prefs = FakePreferenceHelper(memberInfo = MemberInfo(gender = "Male"))
    /**
     * The experiment key returns no bucket for any key, so FocUseCase runs with no experiment
     * bucket.
     */
    private val foc = FocUseCase(object : ExperimentKey { override fun getBucket(key: String) = null }, SnowPlowKafkaTracker(prefs))
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    init {
        // The proxy looks only at the first argument of each injector call and fills the fields of
        // the four sheet types. Calls with any other argument, or none, do nothing.
        InjectorHolder.injector = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppComponent::class.java)) { _, _, args ->
            when (val sheet = args?.get(0)) {
                is FOCWriteMessageBottomSheet -> { sheet.preferenceHelper = prefs; sheet.profileDetailRepo = f.repo; sheet.focUseCase = foc }
                is FOCViewContactUpdatedCommBottomSheet -> { sheet.preferenceHelper = prefs; sheet.profileDetailRepo = f.repo; sheet.focUseCase = foc }
                is FOCViewContactBottomSheet -> { sheet.preferenceHelper = prefs; sheet.profileDetailRepo = f.repo; sheet.focUseCase = foc }
                is FOCViewContactConnectUpdatedCommBottomSheet -> { sheet.preferenceHelper = prefs; sheet.profileDetailRepo = f.repo; sheet.focUseCase = foc }
            }
            null
        } as AppComponent
        // The profile is saved here so every test finds SH9 already stored.
        saveProfile("Divya")
    }

    @After
    fun stop() { backend.stop(); f.db.close() }

    private fun saveProfile(name: String) {
        // The test runs the main looper right after the insert, so anything observing the database
        // and posting to the main thread gets the change.
        f.db.profileDao().insertProfiles(listOf(Profile(id = "SH9", basic = Profile.Basic(name))))
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Opens a sheet while its activity is only created, so the stored profile reaches it before its view exists, then starts the activity. */
    private fun <T> openBeforeStart(tag: String, show: (FragmentManager) -> Unit): T {
        // The activity is only created while the sheet is shown. The stored profile can then reach
        // the sheet before its view exists, and the later lifecycle steps build that view.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).create()
        show(controller.get().supportFragmentManager)
        idle()
        controller.start().postCreate(null).resume().visible()
        idle()
        // The cast is unchecked, so the caller must choose a T that matches the sheet stored under
        // the tag.
        @Suppress("UNCHECKED_CAST")
        return controller.get().supportFragmentManager.findFragmentByTag(tag) as T
    }

    @Test
    fun writeMessageSheetShowsTheProfileAndTheFilteredOutText() {
        // The tracker queue is shared across tests, so it is cleared to make single() below see
        // only this sheet's event.
        SnowPlowKafkaTracker.queue.clear()
        FOCWriteMessageBottomSheet.show(activity.supportFragmentManager, "SH9", "write_message_old_card")
        idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("foc_write_message") as FOCWriteMessageBottomSheet
        assertEquals("Divya", sheet.rootView.findViewById<TextView>(R.id.txtName).text.toString())
        assertEquals(activity.getString(R.string.filtered_out_communication_dialog_female),
            sheet.rootView.findViewById<TextView>(R.id.txtCtaMessage).text.toString())
        // Showing the sheet records exactly one event, whose "event_name" is the string passed to
        // show.
        assertEquals("write_message_old_card", SnowPlowKafkaTracker.queue.single().params["event_name"])
    }

    @Test
    fun updatedSheetCtaCallsBackAndLaterProfileChangesLeaveTheClosedSheetAlone() {
        var clicked = 0
        // With false as the first argument, the reply icon is expected to be hidden. The callback
        // only counts clicks.
        FOCViewContactUpdatedCommBottomSheet.show(false, "Created by parent", activity.supportFragmentManager, "SH9", "tag") { clicked++ }
        idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("foc_view_contact") as FOCViewContactUpdatedCommBottomSheet
        assertEquals(View.GONE, sheet.binding.iconForReply.visibility)
        sheet.binding.cta.performClick()
        idle()
        assertEquals(1, clicked)
        // Either state is accepted, because dismissing may still be in progress or may already be
        // done.
        assertTrue(sheet.isRemoving || !sheet.isAdded)
        // Nothing is asserted after this save. The test passes as long as the profile change
        // reaching the closed sheet throws nothing.
        saveProfile("Divya K")
    }

    /** The view-contact sheet (the profile page's relationship buttons open it) closes with its callback; the connect sheet, which no given code opens, connects through its own. */
    @Test
    fun viewContactSheetClosesWithItsCallbackAndTheConnectSheetConnects() {
        var closed = 0
        // The closed callback counts how many times the sheet reports it closed.
        FOCViewContactBottomSheet.show(activity.supportFragmentManager, "SH9", "view_contact_old_card") { closed++ }
        idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("foc_view_contact") as FOCViewContactBottomSheet
        assertEquals("Divya", sheet.rootView.findViewById<TextView>(R.id.txtName).text.toString())
        sheet.rootView.findViewById<View>(R.id.iv_cancel).performClick()
        idle()
        assertEquals(1, closed)

        var connected = 0
        FOCViewContactConnectUpdatedCommBottomSheet.show(true, "Created by parent", activity.supportFragmentManager, "SH9", "tag", { connected++ }, {})
        idle()
        // Both view-contact sheets use the tag "foc_view_contact". The first one was closed above,
        // so this lookup finds the connect sheet.
        val connect = activity.supportFragmentManager.findFragmentByTag("foc_view_contact") as FOCViewContactConnectUpdatedCommBottomSheet
        assertEquals("Divya", connect.binding.txtName.text.toString())
        // The connect callback is the first of the two lambdas passed to show. The second does
        // nothing.
        connect.binding.connect.performClick()
        assertEquals(1, connected)
    }

    @Test
    fun writeMessageSheetGivenTheProfileBeforeItsViewShowsItOnceTheViewIsMade() {
        // Each of these three tests uses openBeforeStart, so the name can only be there if the
        // sheet shows a profile it received before its view was created.
        val sheet = openBeforeStart<FOCWriteMessageBottomSheet>("foc_write_message") { FOCWriteMessageBottomSheet.show(it, "SH9", "tag") }
        assertEquals("Divya", sheet.rootView.findViewById<TextView>(R.id.txtName).text.toString())
    }

    @Test
    fun updatedSheetGivenTheProfileBeforeItsViewShowsItOnceTheViewIsMade() {
        val sheet = openBeforeStart<FOCViewContactUpdatedCommBottomSheet>("foc_view_contact") { FOCViewContactUpdatedCommBottomSheet.show(false, "Created by parent", it, "SH9", "tag") {} }
        assertEquals("Divya", sheet.binding.txtName.text.toString())
    }

    @Test
    fun connectSheetGivenTheProfileBeforeItsViewShowsItOnceTheViewIsMade() {
        val sheet = openBeforeStart<FOCViewContactConnectUpdatedCommBottomSheet>("foc_view_contact") { FOCViewContactConnectUpdatedCommBottomSheet.show(true, "Created by parent", it, "SH9", "tag", {}, {}) }
        assertEquals("Divya", sheet.binding.txtName.text.toString())
    }
}
