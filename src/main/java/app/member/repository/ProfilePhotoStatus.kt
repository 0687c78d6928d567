package app.member.repository

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** Tells that the member's own photo status changed; read the new value from the repository. */
object ProfilePhotoStatusUpdate

/**
 * Publishes changes of the signed-in member's photo status to whoever collects [updates].
 */
class ProfilePhotoStatus {
    private val updateFlow = MutableSharedFlow<ProfilePhotoStatusUpdate>(extraBufferCapacity = 1)

    val updates: SharedFlow<ProfilePhotoStatusUpdate> get() = updateFlow

    suspend fun update(update: ProfilePhotoStatusUpdate) {
        updateFlow.emit(update)
    }
}
