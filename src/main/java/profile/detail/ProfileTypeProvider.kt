package profile.detail

import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants

/** A screen that knows which list its profiles come from. */
interface ProfileTypeProvider {
    fun getProfileType(): ProfileTypeConstants
}
