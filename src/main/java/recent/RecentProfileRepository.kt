package recent

import com.zalvara.android.ui.matches.revamp.data.ProfileId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import java.util.LinkedList

class RecentProfileRepository : RecentProfileStore {

    private val profiles = MutableSharedFlow<List<ProfileId>>()

    private val linkedList = lazy { LinkedList<ProfileId>() }

    private fun getLinkedList(): LinkedList<ProfileId> =
        linkedList.value


    override fun getProfilesFlow(): Flow<List<ProfileId>> =
        profiles

    fun clear() {
        getLinkedList().clear()
    }

    override suspend fun emitProfiles() {
        profiles.emit(getLinkedList().toList())
    }

    /**
     * The id added last: new ids go to the front, so this is the newest entry; null when empty.
     */
    override fun getLast(): ProfileId? =
        getLinkedList().firstOrNull()


    override suspend fun addProfile(id: ProfileId) {
        // A duplicate keeps its old position and triggers no emit.
        if (getLinkedList().contains(id)) {
            return
        }

        // Most recent profile goes to the front.
        getLinkedList().addFirst(id)

        emitProfiles()
    }

    override fun logout() {
        // Clears without emitting, so collectors keep the last list until the next emit or add.
        clear()
    }

    override suspend fun removeProfile(id: ProfileId) {
        getLinkedList().remove(id)
        emitProfiles()
    }
}
