package malepa

import com.zalvara.android.feature.phone_verify_gamification.usecase.MalePaStatus
import javax.inject.Inject
import lv.MalePaStatusKey

/**
 * The male member's profile-activation (PA) status, which the profile cards and the profile pages
 * hand on to their CTA managers so that these can follow it. Built by the app's graph.
 */
open class MalePaStatusUsecase @Inject constructor() {

    /** The status kept under [key]; COMPLETE (no counter) until the PA journey reports one. */
    open fun getStatus(key: MalePaStatusKey): MalePaStatus = statuses[key] ?: MalePaStatus.COMPLETE

    /** Records where the member stands, as the PA journey reports it. */
    open fun setStatus(key: MalePaStatusKey, status: MalePaStatus) {
        statuses[key] = status
    }

    private companion object {
        /** Shared by every instance the graph builds, so a reported status reaches every screen. */
        val statuses = java.util.concurrent.ConcurrentHashMap<MalePaStatusKey, MalePaStatus>()
    }
}
