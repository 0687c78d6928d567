package malepa

import experiment.ExperimentFeature

/** The male PA (phone verification) experiments. */
enum class MalePaFeature(override val key: String) : ExperimentFeature {
    /** Male members are asked to verify their phone when they connect. */
    MALE_PA("allow_male_pa")
}
