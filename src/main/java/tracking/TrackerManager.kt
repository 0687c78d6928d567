package tracking

/** The daily-recommendation stack's name for the same tracker. */
typealias TrackerManager = ExperimentTracker
