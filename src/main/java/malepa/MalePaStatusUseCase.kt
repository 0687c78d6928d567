package malepa

import com.zalvara.android.feature.phone_verify_gamification.usecase.MalePaStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The member's male PA (phone verification) status, shared app-wide: the relationship CTAs whose
 * layout depends on it rebind on each new status.
 */
@Singleton
class MalePaStatusUseCase @Inject constructor() {
    private val status = MutableStateFlow<MalePaStatus?>(null)

    /** The current status, then each change; nothing until a status is known. */
    fun malePaStatus(): Flow<MalePaStatus> = status.filterNotNull()

    fun update(newStatus: MalePaStatus) {
        status.value = newStatus
    }
}
