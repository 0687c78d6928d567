package malepastatus

import com.zalvara.android.feature.phone_verify_gamification.usecase.MalePaStatus

/** The male PA status use case under the name that the home screen imports. */
typealias MalePaStatusUseCase = malepa.MalePaStatusUsecase

/** A new male PA status to set, e.g. COMPLETE once the member verified his phone. */
data class MalePaStatusUpdate(val status: MalePaStatus)
