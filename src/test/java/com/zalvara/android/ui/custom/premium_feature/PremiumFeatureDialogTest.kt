/*
 * Builds a RelationshipViewManager as the relationship buttons use it, with a male member and
 * experiment bucket A. It gets its view model, coroutine scope and idleUntil from SwipeTestBed,
 * and its use cases from the injector's object graph. The tests send it events and check what
 * follows: ProposePremium leads to a dialog showing the current profile, whose plan button opens
 * the plans screen. VerifyPhone leads to exactly one male PA tracking event and to the number
 * verification screen.
 */
package com.zalvara.android.ui.custom.premium_feature

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.di.InjectorHolder
import app.di.ObjectGraph
import app.profilecard.ActionListener
import app.profilecard.ParentAction
import app.relationship.scene.RelationshipViewManager
import beltevan.SwipeTestBed
import com.assameseshaadi.android.R
import com.zalvara.android.model.relationship.MetaKey
import com.zalvara.android.model.relationship.PremiumIntent
import com.zalvara.android.model.relationship.ProposePremium
import com.zalvara.android.model.relationship.VerifyPhone
import com.zalvara.android.ui.number_verification.NewNumberVerificationActivity
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowKafkaTracker
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import foc.FocUseCase
import journey.EventJourney
import kotlinx.coroutines.channels.Channel
import malepa.MalePaStatusUsecase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * A premium pitch from the relationship buttons: the profile's premium-feature dialog, its plan button opens the plans;
 * their phone verification is tracked by the male PA tracker.
 */
@RunWith(RobolectricTestRunner::class)
class PremiumFeatureDialogTest : SwipeTestBed() {
    /**
     * Both the activity and the view model are lazy, so they are made on first use inside a test,
     * after the test bed is ready.
     */
    private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }
    private val vm by lazy { provider.newInstance() }

    private fun manager(): RelationshipViewManager {
        // The graph is read by reflection from the injector's private "objects" field, so the
        // manager gets the same FocUseCase and MalePaStatusUsecase instances the injector holds.
        val graph = InjectorHolder.injector.javaClass.getDeclaredField("objects").apply { isAccessible = true }.get(InjectorHolder.injector) as ObjectGraph
        return RelationshipViewManager(activity, vm, GenderEnum.MALE, ExperimentBucket.A, scope, Channel(Channel.UNLIMITED),
            graph.get(FocUseCase::class.java), graph.get(MalePaStatusUsecase::class.java),
            object : ActionListener<ParentAction> { override fun onActionStateReceived(action: ParentAction) = false }
        ).apply { initEventJourney(EventJourney("profile", "list", "top")) }
    }

    @Test
    fun proposePremiumShowsTheProfileAndThePlanButtonOpensThePlans() {
        // The event is sent before any profile is set. The test then sets SH101 and waits until a
        // dialog exists.
        manager().onEvent(ProposePremium(PremiumIntent.app_premiumcta_writemessage))
        vm.setProfileId("SH101", MetaKey(EventJourney(), "SH101"))
        idleUntil { ShadowDialog.getLatestDialog() != null }

        val dialog = ShadowDialog.getLatestDialog()
        // The expected name comes from the view model's current profile, not from a fixed string.
        assertEquals(vm.currentProfile.value!!.basic.displayName, dialog.findViewById<TextView>(R.id.txt_name).text.toString())
        dialog.findViewById<TextView>(R.id.btn_plan).performClick()
        val next = shadowOf(activity).nextStartedActivity
        // The plans activity is matched by its class name as a string. Its "source" extra is the
        // name of the premium intent that was sent.
        assertEquals("com.zalvara.android.ui.payment.pp1_plans.PaymentPlansActivity", next.component?.className)
        assertEquals("app_premiumcta_writemessage", next.getStringExtra("source"))
        // Clicking the plan button also closes the dialog.
        assertEquals(false, dialog.isShowing)
    }

    @Test
    fun verifyPhoneIsTrackedByTheMalePaTrackerAndOpensTheNumberVerification() {
        // The tracker queue lives on the class, not on an instance, so it is cleared here to keep
        // events from other tests out of the single() call below.
        SnowPlowKafkaTracker.queue.clear()
        manager().onEvent(VerifyPhone)
        // single throws if there are zero, or more than one, events with the "male_pa_tracking"
        // schema.
        val event = SnowPlowKafkaTracker.queue.single { it.schema == "male_pa_tracking" }
        // Both values are compared as one pair in a single assertion: event name
        // "male_pa_phone_verify_cta_default" and source "profile".
        assertEquals("male_pa_phone_verify_cta_default" to "profile", event.params["event_name"] to event.params["source"])
        assertEquals(NewNumberVerificationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
