package com.zalvara.android.ui.inbox.stack.di

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.assameseshaadi.android.R
import com.zalvara.android.ui.inbox.received.switcher.SwitcherListingStackFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.Backend
import start.idleUntil
import start.signInMember
import stub.backend.MeetEventRoutes

/** The stack inbox's @StackInboxScope objects live once per screen: each screen gets its own component. */
@RunWith(RobolectricTestRunner::class)
class StackInboxComponentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = Backend.start()

    @After
    fun stop() = backend.stop()

    /**
     * The premium pitch follows a screen's first accept. A new screen's interactor counts afresh, so its
     * first accept pitches again; one interactor for both would count it as the second accept, with no pitch.
     */
    @Test
    fun eachStackInboxScreenCountsItsOwnAcceptsForThePremiumPitch() {
        signInMember(app, backend, MeetEventRoutes.MEMBER)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        repeat(2) { screen ->
            activity.supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, SwitcherListingStackFragment.newInstance()).commitNow()
            val name = activity.findViewById<TextView>(R.id.tv_name)
            idleUntil { name.text.isNotEmpty() }
            activity.findViewById<View>(R.id.accept_button).performClick()
            val pitch = activity.findViewById<View>(R.id.pitch_card)
            idleUntil { pitch.visibility == View.VISIBLE }
            assertEquals("screen ${screen + 1}", View.VISIBLE, pitch.visibility)
        }
    }
}
