package com.zalvara.android.ui.inbox.stack

import com.zalvara.android.data.network.soa_api.inbox.Invitation

/** The stack inbox: received invitations shown one card at a time. */
interface IStackInbox {
    interface Repo {
        suspend fun received(): Result<List<Invitation>>
        suspend fun accept(profileId: String): Result<Invitation>
        suspend fun decline(profileId: String): Result<Invitation>
    }
}
