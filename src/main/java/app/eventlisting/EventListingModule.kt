package app.eventlisting

import android.content.Context
import app.experiments.ExperimentKey
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.feature.wellavel.data.wellavel_event_listing.repository.network.EventListingServiceFactory
import com.zalvara.android.feature.wellavel.data.wellavel_event_listing.repository.network.FenteRioEventListingApi
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import provider.Experiment
import retrofit2.Retrofit

/**
 * The live events page's graph: the member's event lists, asked with the session's "abc" token,
 * and the call-log count only in the real-time experiment's bucket B.
 */
class EventListingModule {

    fun provideEventListingApi(
        retrofit: Retrofit,
        prefUtil: PreferenceUtil,
        context: Context,
        experiments: ExperimentKey,
    ): FenteRioEventListingApi = EventListingServiceFactory.newInstance(
        retrofit,
        Experiment { prefUtil.getPreference("abc")?.let { mapOf("abc" to it) } ?: emptyMap() },
        AppPreferenceHelper(context),
        experiments.getBucket("fenteRioRealTimeExperiment") ?: ExperimentBucket.A,
    )
}
