package experiment

/**
 * Reads the variant of a feature experiment that the member was put in, such as whether the male
 * PA (phone verification) CTAs are on.
 */
interface ExperimentClient {
    fun getVariant(feature: ExperimentFeature): ExperimentVariant
}

/** A feature behind an experiment, stored under its experiment key. */
interface ExperimentFeature {
    val key: String
}

/** The variants of a feature experiment: the feature off (control) or on. */
enum class ExperimentVariant { CONTROL, ENABLED }
