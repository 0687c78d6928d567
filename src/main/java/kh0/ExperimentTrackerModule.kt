package kh0

/** Provides the screens' experiment tracker. */
class ExperimentTrackerModule {
    fun provideExperimentTracker(tracker: PipelineExperimentTracker): ExperimentTracker = tracker

    /** The list screens' tracker (string params) sends through the same pipeline. */
    fun provideListTracker(tracker: PipelineExperimentTracker): tracking.ExperimentTracker =
        tracking.ExperimentTracker { tracker.track(it) }
}
