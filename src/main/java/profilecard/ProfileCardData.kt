package profilecard

import com.zalvara.android.ui.profile.detail.data.GenderEnum

/** What a profile card shows of a profile. */
data class ProfileCardData(
    val profileId: String,
    val memberName: String,
    val memberDetails: String,
    val religionInfo: String,
    val profession: String?,
    val photographStatus: String?,
    val photoGrading: String?,
    val imagePath: String?,
    val actionButton: String?,
    val justJoined: Boolean,
    val isRtvGated: Boolean,
    val canCommunicate: Boolean,
    val isMale: Boolean,
    val profileType: GenderEnum?,
    val maskNudeImage: Boolean,
    val contactStatus: String
)
