/*
 * Gives callers one place to ask about the priming layer and the coach mark. Experiment checks go
 * to PrimingLayerExperimentCase, while coach-mark checks and the shown mark go to
 * NearMeCoachMarkCaseHandler.
 */
package com.zalvara.android.ui.matches.revamp.nearme

class NearMeCoachMarkCoordinator(
    private val nearMeCoachMarkCaseHandler : NearMeCoachMarkCaseHandler,
    private val primingLayerExperimentCase: PrimingLayerExperimentCase
) {

    fun isLocationCaptureVariant() = primingLayerExperimentCase.isLocationCaptureVariant()

    fun shouldShowCoachMark() = nearMeCoachMarkCaseHandler.shouldShowCoachMark()

    fun isPrimingLayerEnabled() = primingLayerExperimentCase.isPrimingLayerEnabled()

    fun markCoachMarkShown() {
        nearMeCoachMarkCaseHandler.markCoachMarkShown()
    }
}
