/*
 * Maps the priming-layer experiment bucket to two flags: buckets B and C both enable the layer,
 * and only C is the location-capture variant. Any other bucket turns both flags off.
 */
package com.zalvara.android.ui.matches.revamp.nearme

import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket

class PrimingLayerExperimentCase(private val experimentPrimingLayerLocationCapture: ExperimentBucket) {

    private fun isAnyVariantEnabled() : Boolean {
        return ExperimentBucket.B == experimentPrimingLayerLocationCapture ||
            ExperimentBucket.C == experimentPrimingLayerLocationCapture
    }

    fun isPrimingLayerEnabled() = isAnyVariantEnabled()

    fun isLocationCaptureVariant() = ExperimentBucket.C == experimentPrimingLayerLocationCapture
}
