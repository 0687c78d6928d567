package profilestatus

import com.zalvara.android.ui.matches.revamp.data.ProfileId

/** Hosts a profile stack; told which profile the member selected. */
interface ProfileStackHost {
    fun onProfileSelected(profile: ProfileId)
}
