package com.zalvara.android.data.preference

import com.zalvara.android.feature.wellavel.data.wellavel_event_details_widget.repository.network.model.FenteRioStoppageMetadata
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

/**
 * The app's stored member, session and experiment values.
 */
interface IPreferenceHelper {
    /** Experiment buckets saved from the last login update (see LegacyExperimentDataMapper). */
    val experimentInfo: ExperimentPreferenceEntry

    /** The signed-in member's login id, which the backend's member paths carry; "" when signed out. */
    val memberLogin: String

    /** The member's membership plan name (GlobalMembership), "" while none is stored. */
    val membershipTag: String get() = ""

    /** Which live-event stoppages were shown, and for which event. */
    var fenteRioStoppageMetadata: FenteRioStoppageMetadata

    /** The stored stoppage metadata now and after each change, read on [dispatcher]. */
    fun getFenteRioStoppageMetadataFlow(dispatcher: CoroutineDispatcher): Flow<FenteRioStoppageMetadata>
}

fun IPreferenceHelper.getMemberLogin(): String = memberLogin

/** Whether the signed-in member holds a paid plan (any stored plan other than free). */
fun IPreferenceHelper.isMemberPremium(): Boolean = membershipTag.isNotEmpty() && membershipTag != "free"
