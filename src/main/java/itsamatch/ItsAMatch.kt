package itsamatch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalvara.android.model.relationship.RelationshipStatus
import com.zalvara.android.repo.profile.decorators.DECORATOR
import com.zalvara.android.ui.profile.detail.data.Profile
import profiledetail.ProfileDetailRepository
import java.util.concurrent.Executor
import match.IItsAMatchUseCase

/** Whether an accepted profile is now a match, with the profile to celebrate. */
sealed class ItsAMatchResult {
    data class Matched(val data: Profile) : ItsAMatchResult()
    object NotMatched : ItsAMatchResult()
}

/** After an accept, fetches the profile afresh; an accepted relationship, or the contact being accepted, is a match. */
class ItsAMatchUseCase(private val profiles: ProfileDetailRepository, private val networkIO: Executor) : IItsAMatchUseCase {
    fun execute(profileId: String): LiveData<ItsAMatchResult> {
        val result = MutableLiveData<ItsAMatchResult>()
        networkIO.execute {
            val profile = profiles.fetchProfileDetails(profileId, DECORATOR.PROFILE_PAGE).data
            val status = profile?.relationshipActions?.contactStatus?.uppercase()
            // The check starts while the accept is still on its way, so a profile that contacted the
            // member, whose interest the member is accepting, is a match too.
            val accepted = status == RelationshipStatus.MEMBER_ACCEPTED.name || status == RelationshipStatus.PROFILE_ACCEPTED.name ||
                status == RelationshipStatus.PROFILE_CONTACTED.name
            result.postValue(if (profile != null && accepted) ItsAMatchResult.Matched(profile) else ItsAMatchResult.NotMatched)
        }
        return result
    }
}
