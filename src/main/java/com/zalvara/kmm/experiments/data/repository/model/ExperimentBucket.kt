package com.zalvara.kmm.experiments.data.repository.model

/**
 * The variant of an A/B experiment that the member was put in. Buckets are stored and sent by
 * constant name ("A", "B", ...), so the names must not change.
 */
enum class ExperimentBucket {
    A,
    B,
    C,
    O
}
