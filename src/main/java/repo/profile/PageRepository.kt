package repo.profile

import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants

/** Facts about the app's profile lists. */
open class PageRepository {
    /** Only the matches list can be refined with filters. */
    open fun isRefineSupported(type: ProfileTypeConstants): Boolean = type == ProfileTypeConstants.matches
}
