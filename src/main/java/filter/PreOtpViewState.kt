package filter

import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants

/** One option of a list's refine filter: the list it shows and its title. */
interface PreOtpViewState {
    fun profileType(): ProfileTypeConstants
    fun title(): String
}
