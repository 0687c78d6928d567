/*
 * Builds ObjectGraph instances from real provider modules and checks two wirings. The match pool
 * DAO must come from the graph's one RensaToDatabase. On-deck tracking calls made through
 * IOnDeckTracking and through UtResult must both reach the same ExperimentTracker. The nested
 * Pipeline class is passed as a module whose only provide method gives the graph a tracker that
 * appends each event map to a list.
 */
package app.di.providers

import app.di.AppGraphModule
import app.di.AppProvidersModule
import app.di.ObjectGraph
import app.rensato.di.RensaToModule
import com.zalvara.android.feature.ondeck.tracking.IOnDeckTracking
import com.zalvara.android.ui.match_pool_screens_soa.data.db.RensaToDatabase
import dao.MatchPoolDao
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tracking.ExperimentTracker
import ut.UtResult

@RunWith(RobolectricTestRunner::class)
class ProviderModulesTest {
    class Pipeline(private val tracker: ExperimentTracker) {
        fun provideTracker(): ExperimentTracker = tracker
    }

    private val app = RuntimeEnvironment.getApplication()

    /** The match pool screens' DAO comes from the one "contact_filters" database of the graph. */
    @Test
    fun matchPoolDaoComesFromTheContactFiltersDatabase() {
        val graph = ObjectGraph(app, listOf(RensaToModule(), AppProvidersModule(), AppGraphModule(app)))
        val db = graph.get(RensaToDatabase::class.java)
        // assertSame shows the DAO binding reuses the database the graph already holds rather than
        // opening another one.
        assertSame(db.rensaToDao(), graph.get(MatchPoolDao::class.java))
        assertEquals("contact_filters", db.openHelper.databaseName)
        // Querying the table on the fresh database shows its schema was created, and that it
        // starts with no rows.
        db.openHelper.writableDatabase.query("SELECT * FROM contact_filters").use { assertEquals(0, it.count) }
    }

    /** On-deck events reach the tracking pipeline with their value, through both names of the tracker. */
    @Test
    fun onDeckEventsReachTheTrackingPipeline() {
        val sent = mutableListOf<Map<String, String>>()
        val graph = ObjectGraph(app, listOf(ProviderModule(), Pipeline(ExperimentTracker { sent += it })))
        graph.get(IOnDeckTracking::class.java).trackEvent(IOnDeckTracking.TrackEvent.MinBannerShown.name, "diwali")
        // UtResult is looked up separately from IOnDeckTracking, yet its event lands in the same
        // list, so both types lead into the one pipeline.
        graph.get(UtResult::class.java).track(IOnDeckTracking.TrackEvent.MinStoppageShown.name, "c42")
        assertEquals(
            listOf(
                mapOf("event_type" to "MinBannerShown", "event_value" to "diwali"),
                mapOf("event_type" to "MinStoppageShown", "event_value" to "c42")
            ),
            sent
        )
    }
}
