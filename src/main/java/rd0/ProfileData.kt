package rd0

import com.zalvara.android.ui.profile.detail.data.PhotoStatus

/**
 * The profile fields a profile card shows and decides on.
 */
data class ProfileData(
    val id: String,
    val userId: String,
    val displayName: String,
    val displayStatus: String,
    val photoStatus: PhotoStatus?,
    val isBlocked: Boolean,
    val isMale: Boolean,
    val isUpgradable: Boolean,
    /** The short line of details a mini card shows under the name. */
    val displayInfo: String? = null,
)
