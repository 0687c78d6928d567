package malepa

import com.zalvara.android.feature.phone_verify_gamification.usecase.MalePaStatus
import javax.inject.Inject
import lv.MalePaStatusKey

/**
 * The male member's profile-activation (PA) status, which the profile cards and the profile pages
 * hand on to their CTA managers so that these can follow it. Built by the app's graph.
 */
open class MalePaStatusUsecase @Inject constructor() {
    private var status: MalePaStatus? = null

    /** The status as last updated; null until the member's status is known. */
    open fun getStatus(params: MalePaStatusParams): MalePaStatus? = status

    open fun update(newStatus: MalePaStatus) {
        status = newStatus
    }

    /** The status kept under [key] (the PA status is the only one); null until it is known. */
    open fun getStatus(key: MalePaStatusKey): MalePaStatus? = status
}
