package malepa

import com.zalvara.android.feature.phone_verify_gamification.usecase.MalePaStatus
import experiment.ExperimentClient
import experiment.ExperimentVariant
import javax.inject.Inject

/** A question about the male PA (phone verification) feature that [AllowMalePa.evaluate] answers. */
sealed interface MalePaQuery

/** Whether the home screen shows the phone-verify counter above its bottom bar. */
object PhoneVerifyCounterQuery : MalePaQuery

/** [AllowMalePa]'s answer. */
sealed interface MalePaDecision

object ShowPhoneVerifyCounter : MalePaDecision

object HidePhoneVerifyCounter : MalePaDecision

/**
 * Answers male PA questions: the phone-verify counter shows only while the MALE_PA experiment is
 * enabled and the member's PA status says the counter can show (he has not verified yet).
 */
class AllowMalePa @Inject constructor(
    private val experiments: ExperimentClient,
    private val malePaStatus: MalePaStatusUsecase,
) {
    fun evaluate(query: MalePaQuery): MalePaDecision = when (query) {
        PhoneVerifyCounterQuery ->
            if (experiments.getVariant(MalePaFeature.MALE_PA) == ExperimentVariant.ENABLED &&
                malePaStatus.getStatus(MalePaStatusParams) == MalePaStatus.CAN_SHOW_COUNTER
            ) ShowPhoneVerifyCounter else HidePhoneVerifyCounter
    }
}
