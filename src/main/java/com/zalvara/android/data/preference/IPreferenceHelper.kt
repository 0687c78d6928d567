package com.zalvara.android.data.preference

/**
 * The app's stored member, session and experiment values.
 */
interface IPreferenceHelper {
    /** Experiment buckets saved from the last login update (see LegacyExperimentDataMapper). */
    val experimentInfo: ExperimentPreferenceEntry
}
