/*
 * AllowMalePa evaluates PhoneVerifyCounterQuery from an experiment variant and the shared
 * MalePaStatusUsecase; the test walks one status object through its updates and expects Show only
 * when the variant is ENABLED and the status is CAN_SHOW_COUNTER.
 */
package malepa

import com.zalvara.android.feature.phone_verify_gamification.usecase.MalePaStatus
import experiment.ExperimentClient
import experiment.ExperimentFeature
import experiment.ExperimentVariant
import malepastatus.MalePaStatusUpdate
import org.junit.Assert.assertEquals
import org.junit.Test

/** The phone-verify counter shows while male PA is enabled and the member has not verified; verifying (the status update) hides it. */
class AllowMalePaTest {
    /**
     * Returns the same variant for every feature.
     */
    private fun client(variant: ExperimentVariant) = object : ExperimentClient {
        override fun getVariant(feature: ExperimentFeature) = variant
    }

    @Test
    fun counterFollowsTheExperimentAndThePaStatus() {
        val status = MalePaStatusUsecase()
        val enabled = AllowMalePa(client(ExperimentVariant.ENABLED), status)
        // Before any status update the counter stays hidden even when enabled.
        assertEquals(HidePhoneVerifyCounter, enabled.evaluate(PhoneVerifyCounterQuery))
        status.update(MalePaStatus.CAN_SHOW_COUNTER)
        assertEquals(ShowPhoneVerifyCounter, enabled.evaluate(PhoneVerifyCounterQuery))
        // CONTROL hides the counter even with the showing status set.
        assertEquals(HidePhoneVerifyCounter, AllowMalePa(client(ExperimentVariant.CONTROL), status).evaluate(PhoneVerifyCounterQuery))
        // update also takes a MalePaStatusUpdate wrapper; COMPLETE hides the counter again.
        status.update(MalePaStatusUpdate(MalePaStatus.COMPLETE))
        assertEquals(HidePhoneVerifyCounter, enabled.evaluate(PhoneVerifyCounterQuery))
    }
}
