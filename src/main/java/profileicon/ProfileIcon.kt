package profileicon

import com.zalvara.android.ui.matches.revamp.data.ProfileId

/** What a small card of a profile shows: name and photo. */
data class ProfileIcon(val profileId: ProfileId, val displayName: String, val photo: String?)
