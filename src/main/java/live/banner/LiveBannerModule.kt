/*
 * Builds the live-event graph by hand from a Retrofit instance, preferences, a context and the
 * experiment keys. The widget API and the event details service take the same header supplier from
 * headers. The widget repository wraps that API and the static content repository wraps the
 * service, so the API and service are built first. The event-state mapper gets its clock from
 * provideDateProvider.
 */
package live.banner

import android.content.Context
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.feature.wellavel.data.wellavel_event_details.network.EventDetailsService
import com.zalvara.android.feature.wellavel.data.wellavel_event_details.network.EventDetailsServiceFactory
import com.zalvara.android.feature.wellavel.data.wellavel_event_details_widget.repository.network.EventDetailsWidgetServiceFactory
import com.zalvara.android.feature.wellavel.data.wellavel_event_details_widget.repository.network.FenteRioEventDetailsWidgetApi
import app.experiments.ExperimentKey
import brarerel.LiveWaitingExperiment
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import date.DateProvider
import date.SystemDateProvider
import eventstate.MapEventDetailsToEventState
import eventwidget.EventDetailsWidgetRepository
import provider.Experiment
import retrofit2.Retrofit
import staticcontent.StaticContentRepository
import tracking.ShaadiLiveTracking

/**
 * The live banners' and event cards' graph: the member's current event from the widget endpoint,
 * the event pages' fixed content, the clock and the live-event tracking. Each request carries the
 * session's SOA header bundle, the signed-in member's "abc" token read anew for each call.
 */
class LiveBannerModule {

    /**
     * When getBucket returns null for the real-time experiment, bucket A is used, so the API is
     * still built.
     */
    fun provideEventDetailsWidgetApi(
        retrofit: Retrofit,
        prefUtil: PreferenceUtil,
        context: Context,
        experiments: ExperimentKey,
    ): FenteRioEventDetailsWidgetApi = EventDetailsWidgetServiceFactory.newInstance(
        retrofit,
        headers(prefUtil),
        Experiment { AppPreferenceHelper(context) },
        experiments.getBucket("fenteRioRealTimeExperiment") ?: ExperimentBucket.A
    )

    /**
     * As with the widget API, a missing waiting-experiment bucket falls back to A.
     */
    fun provideLiveWaitingExperiment(experiments: ExperimentKey): LiveWaitingExperiment =
        LiveWaitingExperiment(experiments.getBucket("fenteRioWaitingExperiment") ?: ExperimentBucket.A)

    fun provideEventDetailsService(retrofit: Retrofit, prefUtil: PreferenceUtil, context: Context): EventDetailsService =
        EventDetailsServiceFactory.newInstance(retrofit, headers(prefUtil), AppPreferenceHelper(context))

    fun provideEventDetailsWidgetRepository(api: FenteRioEventDetailsWidgetApi): EventDetailsWidgetRepository =
        EventDetailsWidgetRepository(api)

    fun provideStaticContentRepository(service: EventDetailsService): StaticContentRepository =
        StaticContentRepository(service)

    /**
     * SystemDateProvider is an object, so every caller gets the same instance.
     */
    fun provideDateProvider(): DateProvider = SystemDateProvider

    fun provideMapEventDetailsToEventState(dateProvider: DateProvider): MapEventDetailsToEventState =
        MapEventDetailsToEventState(dateProvider)

    /**
     * Returns the injected pipeline tracker as it is, so ShaadiLiveTracking callers reach the
     * pipeline implementation.
     */
    fun provideShaadiLiveTracking(tracking: PipelineShaadiLiveTracking): ShaadiLiveTracking = tracking

    /**
     * Each call of the supplier reads the preference again. A null value gives an empty map rather
     * than an entry with a null value.
     */
    private fun headers(prefUtil: PreferenceUtil): Experiment<Map<String, String>> =
        Experiment { prefUtil.getPreference("abc")?.let { mapOf("abc" to it) } ?: emptyMap() }
}
