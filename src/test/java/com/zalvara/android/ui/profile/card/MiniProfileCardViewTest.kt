/*
 * Robolectric tests of MiniProfileCardView hosted in a bare AppCompatActivity, each with its own
 * stub backend. The first test binds a profile without a photo, idles the main looper, and checks
 * the views through the card's binding. The other two sign a member in, bind the profile before
 * the card is attached, and wait for the carousel's views to appear. One then waits for the
 * backend's swipe_status table, keyed as member, colon, profile id, to record the connect, and the
 * other reads the call-to-action text.
 */
package com.zalvara.android.ui.profile.card

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.di.AppGraphModule
import com.assameseshaadi.android.R
import journey.EventJourney
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import rd0.ProfileData
import start.Backend
import start.idleUntil
import start.signInMember
import stub.backend.SwipeRoutes

/**
 * The mini card from the app's graph: a profile without a photo shows its name, details and the
 * photo-request layer; the card's own relationship carousel connects with the profile at the backend.
 */
@RunWith(RobolectricTestRunner::class)
class MiniProfileCardViewTest {
    private val backend = Backend.start()

    @After
    fun stop() = backend.stop()

    @Test
    fun profileWithoutPhotoShowsNameInfoAndPhotoRequest() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val card = MiniProfileCardView(activity).also { activity.setContentView(it) }
        card.bindEventJourney(eventJourney = EventJourney())
        // The photo field is empty and the photo status is photo_request; the assertions below
        // expect the request layer to be visible with the "photo not added" message.
        card.setProfile(ProfileData("SH7", "U1", "Asha", "", com.zalvara.android.ui.profile.detail.data.PhotoStatus.photo_request,
            isBlocked = false, isMale = false, isUpgradable = true, displayInfo = "28 yrs, Guwahati"))
        // Runs all work queued on the main looper before any view is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Asha", card.binding.tvName.text.toString())
        assertEquals("28 yrs, Guwahati", card.binding.tvDisplayInfo.text.toString())
        assertEquals(View.VISIBLE, card.binding.flPhotoRequest.visibility)
        assertEquals(activity.getString(R.string.photo_not_added),
            card.binding.flPhotoRequest.findViewById<TextView>(R.id.tv_photo_message).text.toString())
    }

    @Test
    fun carouselConnectSendsTheInterest() {
        // Signs in SwipeRoutes.MEMBER so the connect is sent as that member, and so the
        // swipe_status key below is built from the same login.
        signInMember(RuntimeEnvironment.getApplication(), backend, SwipeRoutes.MEMBER)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // As a list binds a row before attaching it: the card starts its carousel on attach.
        val card = MiniProfileCardView(activity)
        card.bindEventJourney(eventJourney = EventJourney())
        card.setProfile(ProfileData("SH101", "U1", "Anjali", "", null, isBlocked = false, isMale = false, isUpgradable = true))
        activity.setContentView(card)
        // The carousel's action view is not present right after attach, so the test waits for it
        // before clicking.
        idleUntil { card.findViewById<View>(R.id.card_action) != null }
        card.findViewById<View>(R.id.card_action).performClick()
        // Waits until the stub records member_contacted for this member and profile pair.
        idleUntil { backend.table("swipe_status")[SwipeRoutes.MEMBER + ":SH101"] == "member_contacted" }
        assertEquals("member_contacted", backend.table("swipe_status")[SwipeRoutes.MEMBER + ":SH101"])
    }

    @Test
    fun whatsappBucketBOffersChatToAContactedProfile() {
        val app = RuntimeEnvironment.getApplication()
        signInMember(app, backend, SwipeRoutes.MEMBER)
        // Puts bucket B of whatsapp_cta_experiment into the experiments preferences before the
        // card is created.
        app.getSharedPreferences(AppGraphModule.EXPERIMENTS, 0).edit().putString("whatsapp_cta_experiment", "B").commit()
        // Seeds the pair as already contacted; with bucket B, the card is then expected to offer
        // chat instead of connect.
        backend.table("swipe_status")[SwipeRoutes.MEMBER + ":SH101"] = "member_contacted"
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val card = MiniProfileCardView(activity)
        card.bindEventJourney(eventJourney = EventJourney())
        card.setProfile(ProfileData("SH101", "U1", "Anjali", "", null, isBlocked = false, isMale = false, isUpgradable = true))
        activity.setContentView(card)
        idleUntil { card.findViewById<TextView>(R.id.cta_text) != null }
        assertEquals(activity.getString(R.string.zalvara_chat), card.findViewById<TextView>(R.id.cta_text).text.toString())
    }
}
