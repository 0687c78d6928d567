package app.ondeck.resolver

import android.app.Activity
import campaign.CampaignDictionary
import com.zalvara.android.feature.ondeck.tracking.IOnDeckTracking
import com.zalvara.android.ui.on_boarding.OnboardingRepo
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import item.OnDeckItem
import ondeck.ContextProvider
import payments.PaymentsFlowLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PromoPageResolverTest {
    private val tracked = mutableListOf<Pair<String, String>>()
    private val tracking = object : IOnDeckTracking {
        override fun trackEvent(event: String, value: String) { tracked.add(event to value) }
    }
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private fun resolver(vararg campaigns: CampaignDictionary.Campaign) =
        PromoPageResolver(onboarding, ExperimentBucket.A, tracking, CampaignDictionary(campaigns.toList()) { 50L }, payments)
    private val onboarding = object : OnboardingRepo {
        override fun fetchOnboardingProfiles(onSuccess: (List<Profile>) -> Unit, onError: (String) -> Unit, referrer: String, triggerType: OnboardingRepo.TriggerType) {}
    }
    private val payments = object : PaymentsFlowLauncher {
        override fun launchPayment(activity: Activity, evtRef: String?, paymentReferral: String?, extras: Map<String, String>?, specialPromoName: String?, fromProfile: Boolean, fromChat: Boolean, forResult: Boolean, requestCode: Int) {}
    }
    private val item = OnDeckItem(OnDeckItem.Content("{\"specialpromoname\":\"free-csat\",\"landing_url\":\"https://x\",\"layout\":\"csat\"}"))

    @Test
    fun activeCampaignShowsTheStopPageAndTracksIt() {
        assertTrue(resolver(CampaignDictionary.Campaign("c1", 0, 100)).resolve(item, ContextProvider(activity)))
        assertEquals(listOf("SelfHandledLayerShown" to "free-csat"), tracked)
        assertEquals(11, shadowOf(activity).nextStartedActivityForResult.requestCode)
    }

    @Test
    fun noRunningCampaignOrBadJsonLeavesTheItem() {
        assertFalse(resolver(CampaignDictionary.Campaign("c1", 60, 100)).resolve(item, ContextProvider(activity)))
        val running = resolver(CampaignDictionary.Campaign("c1", 0, 100))
        assertFalse(running.resolve(OnDeckItem(OnDeckItem.Content("{oops")), ContextProvider(activity)))
        assertEquals(emptyList<Any>(), tracked)
    }
}
