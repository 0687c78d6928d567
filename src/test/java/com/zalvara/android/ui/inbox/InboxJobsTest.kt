package com.zalvara.android.ui.inbox

import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.di.AppGraphModule
import app.experiments.ExperimentKey
import avatars.AvatarStats
import bindings.PlainCtaBinding
import com.zalvara.android.data.network.soa_api.inbox.ExpiringInterestAPI
import com.zalvara.android.repo.counts.CountRepository
import com.zalvara.android.ui.inbox.expiring.ExpiringInterestCase
import com.zalvara.android.ui.inbox.expiring.ExpiringInterestRepo
import com.zalvara.android.ui.inbox.expiring.ExpiringInterestUseCase
import com.zalvara.android.ui.inbox.expiring.expiry_sender.expired.ExpiredTabContainerFragment
import com.zalvara.android.ui.inbox.expiring.expiry_sender.sent_items.ExpiringConnectsViewModel_Factory
import com.zalvara.android.ui.inbox.received.cta.v1.PlainCtaFactory
import com.zalvara.android.ui.inbox.received.cta.v2.WhatsappCtaViewFactory
import com.zalvara.android.ui.inbox.stack.StackInboxRepo
import com.zalvara.android.ui.inbox.stack.StackInboxViewModel
import com.zalvara.android.ui.inbox.stack.premiumpitch.IPremiumPitchInteractor
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import databinding.RemindCardBinding
import foc.FocUseCase
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowKafkaTracker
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
import start.signInMember
import start.TestNetwork
import stub.backend.MeetEventRoutes

/** Accept, decline and remind from the inbox cards reach the backend; the expired tab lists it. */
@RunWith(RobolectricTestRunner::class)
class InboxJobsTest {
    private val backend = Backend.start()
    private val retrofit = TestNetwork.retrofit(backend).get()
    private val prefs = TestNetwork.prefs().get()
    private val context = RuntimeEnvironment.getApplication()
    private val root = FrameLayout(context)
    private val bucketC = object : ExperimentKey { override fun getBucket(key: String) = ExperimentBucket.C }
    private val useCase = ExpiringInterestUseCase(ExpiringInterestRepo(ExpiringInterestAPI(retrofit, prefs)), CountRepository())

    @After
    fun stop() = backend.stop()

    private fun invitation(id: String) = backend.table("inbox_invitations")["${MeetEventRoutes.MEMBER}:$id"]!!

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun acceptAndDeclineButtonsAnswerTheInvitation() {
        val pitch = object : IPremiumPitchInteractor {
            override fun canInsertPitchBanner() = false
            override suspend fun getAvatarOfIndividuallyCachedProfiles() = AvatarStats(emptyList(), 0)
            override fun addAction(action: StackInboxViewModel.PitchAction) {}
            override suspend fun init() {}
            override fun isFirstAcceptMade() = false
        }
        val vm = StackInboxViewModel(StackInboxRepo(retrofit, prefs), pitch)
        vm.load()
        await { vm.cards.value?.size == 3 }
        val cards = vm.cards.value!!.map { PlainCtaFactory().find(context, vm.acceptState(it), root) as PlainCtaBinding }
        cards.forEach { it.executePendingBindings() }
        cards[0].btnAccept.performClick()
        cards[1].btnDecline.performClick()
        await { vm.cards.value?.size == 1 }
        assertTrue(invitation(cards[0].viewState!!.memberId()).contains("\"status\":\"accepted\""))
        assertTrue(invitation(cards[1].viewState!!.memberId()).contains("\"status\":\"declined\""))
    }

    @Test
    fun remindCardRemindsTheProfile() {
        val vm = ExpiringConnectsViewModel_Factory.newInstance(useCase, ExpiringInterestCase(bucketC))
        vm.loadSentExpiring()
        await { vm.invitations.value != null }
        val state = vm.stateOf(vm.invitations.value!!.single())
        val card = WhatsappCtaViewFactory(ExperimentBucket.A, true, FocUseCase(bucketC, SnowPlowKafkaTracker(prefs)), false)
            .find(context, state, root) as RemindCardBinding
        card.executePendingBindings()
        card.btnRemind.performClick()
        await { vm.invitations.value!!.single().reminders == 1 }
        assertTrue(invitation("ZAL2004").contains("\"reminders\":1"))
    }

    /** The expired tab as the app runs it: injected by the stack inbox component, which builds its view models. */
    @Test
    fun expiredTabListsExpiredInvitations() {
        signInMember(context, backend, MeetEventRoutes.MEMBER)
        context.getSharedPreferences(AppGraphModule.EXPERIMENTS, 0).edit().putString(ExpiringInterestCase.EXPERIMENT_KEY, "C").commit()
        val fragment = ExpiredTabContainerFragment()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val title = fragment.requireView().findViewById<TextView>(com.assameseshaadi.android.R.id.tv_title)
        await { title.text == "Expired (1)" }
        val list = fragment.requireView().findViewById<android.widget.LinearLayout>(com.assameseshaadi.android.R.id.list)
        assertEquals("Esha: invitation expired", (list.getChildAt(0) as TextView).text)
    }
}
