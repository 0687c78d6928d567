package cardaction

import com.zalvara.android.ui.matches.revamp.data.ProfileId

/** What a stack card asks its host to do for its profile. */
sealed class ProfileCardAction {
    abstract val profileId: ProfileId

    /** [request] holds the reason chosen in the block dialog, sent with the block. */
    data class Block(override val profileId: ProfileId, val request: String?) : ProfileCardAction()
    data class Unblock(override val profileId: ProfileId) : ProfileCardAction()
    data class Report(override val profileId: ProfileId) : ProfileCardAction()
    data class Nudge(override val profileId: ProfileId) : ProfileCardAction()
    data class Connect(override val profileId: ProfileId) : ProfileCardAction()
    data class Ignore(override val profileId: ProfileId) : ProfileCardAction()
}
