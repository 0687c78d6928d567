package experiments

/** The same tracker as [tracking.ExperimentTracker], which files import under either package. */
typealias ExperimentTracker = tracking.ExperimentTracker
