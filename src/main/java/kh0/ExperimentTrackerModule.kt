package kh0

/** Provides the screens' experiment tracker. */
class ExperimentTrackerModule {
    fun provideExperimentTracker(tracker: PipelineExperimentTracker): ExperimentTracker = tracker
}
