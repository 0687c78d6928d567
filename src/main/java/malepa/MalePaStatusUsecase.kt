package malepa

import com.zalvara.android.feature.phone_verify_gamification.usecase.MalePaStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import javax.inject.Inject
import javax.inject.Singleton
import lv.MalePaStatusKey

/**
 * The male member's profile-activation (PA) status, which the profile cards and the profile pages
 * hand on to their CTA managers so that these can follow it. Built by the app's graph, once: the
 * CTA managers whose layout depends on the status rebind on each new one.
 */
@Singleton
open class MalePaStatusUsecase @Inject constructor() {
    private val status = MutableStateFlow<MalePaStatus?>(null)

    /** The status as last updated; null until the member's status is known. */
    open fun getStatus(params: MalePaStatusParams): MalePaStatus? = status.value

    /** The current status, then each change; nothing until a status is known. */
    fun malePaStatus(): Flow<MalePaStatus> = status.filterNotNull()

    open fun update(newStatus: MalePaStatus) {
        status.value = newStatus
    }

    fun update(update: malepastatus.MalePaStatusUpdate) = update(update.status)

    /** The status kept under [key] (the PA status is the only one); null until it is known. */
    open fun getStatus(key: MalePaStatusKey): MalePaStatus? = status.value
}
