package app.ondeck.resolver

import android.app.Activity
import campaign.CampaignDictionary
import campaign.CampaignDictionary.Campaign
import com.zalvara.android.feature.ondeck.tracking.IOnDeckTracking
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import item.OnDeckItem
import java.lang.reflect.Proxy
import ondeck.ContextProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Checks PromoPageResolver with a one-campaign dictionary whose clock reads 50, a recording
 * tracker, and proxies for the collaborators the test does not use. Only a campaign already
 * started at 50, with JSON that parses, resolves. That call alone is tracked and starts an
 * activity for result from the Robolectric activity.
 */
@RunWith(RobolectricTestRunner::class)
class PromoPageResolverTest {
    /**
     * A dynamic proxy of interface T whose every method returns null; it works only for
     * interfaces.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Test
    fun onlyARunningCampaignShowsAndTracksTheStopPage() {
        val tracked = mutableListOf<String>()
        val tracking = object : IOnDeckTracking {
            override fun trackEvent(event: String, value: String) { tracked.add("$event:$value") }
        }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Builds a fresh resolver per call with campaign c1 starting at from, and the dictionary's
        // clock lambda always giving 50.
        fun resolve(from: Long, json: String) = PromoPageResolver(
            unused(), ExperimentBucket.A, tracking, CampaignDictionary(listOf(Campaign("c1", from, 100))) { 50L }, unused(),
        ).resolve(OnDeckItem(OnDeckItem.Content(json)), ContextProvider(activity))
        val csat = "{\"specialpromoname\":\"free-csat\",\"landing_url\":\"https://x\",\"layout\":\"csat\"}"
        // Start 60 comes after the clock's 50, malformed JSON does not parse, and start 0 with
        // valid JSON is the one true case.
        assertEquals(listOf(false, false, true), listOf(resolve(60, csat), resolve(0, "{oops"), resolve(0, csat)))
        assertEquals(listOf("SelfHandledLayerShown:free-csat"), tracked)
        assertEquals(11, shadowOf(activity).nextStartedActivityForResult.requestCode)
    }
}
