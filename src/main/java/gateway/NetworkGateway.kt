package gateway

/** The experiment module's name for the batch tracker that sends events to the pipeline. */
typealias NetworkGateway = com.zalvara.android.utils.tracking.snow_plow.SnowPlowBatchTracker
