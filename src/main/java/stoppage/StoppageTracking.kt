package stoppage

/** Tracks which alert landings led to a stoppage: the experiment tracker that the promo page reports to. */
typealias StoppageTracking = kh0.ExperimentTracker
