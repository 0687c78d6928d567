/*
 * Contract for an ordered list of profile ids that is published as a flow and also serves as a
 * LogoutHandler.
 */
package recent

import app.session.LogoutHandler
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import kotlinx.coroutines.flow.Flow

interface RecentProfileStore : LogoutHandler {

    fun getProfilesFlow(): Flow<List<ProfileId>>

    suspend fun emitProfiles()

    fun getLast(): ProfileId?

    suspend fun addProfile(id: ProfileId)

    suspend fun removeProfile(id: ProfileId)
}
