package com.zalvara.android.ui.matches.revamp

import android.content.Context
import com.assameseshaadi.android.R
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.utils.tracking.TrackingHelper.SCREENLOGGER

/** What a matches list shows and logs, per list type: its empty state, screen name and refine button. */
object MatchesHeaderHelper {

    /** The empty state of a list: a title and the text of its action button. */
    data class State(val title: String, val buttonText: String)

    fun getEmptyState(context: Context, profileType: ProfileTypeConstants): State = when (profileType) {
        ProfileTypeConstants.matches ->
            State(context.getString(R.string.matches_empty_title), context.getString(R.string.matches_empty_action))
        ProfileTypeConstants.recently_joined ->
            State(context.getString(R.string.recently_joined_empty_title), context.getString(R.string.matches_empty_action))
        ProfileTypeConstants.near_me ->
            State(context.getString(R.string.near_me_empty_title), context.getString(R.string.near_me_empty_action))
        else ->
            State(context.getString(R.string.list_empty_title), context.getString(R.string.list_empty_action))
    }

    fun getScreenLogger(profileType: ProfileTypeConstants): SCREENLOGGER = when (profileType) {
        ProfileTypeConstants.matches -> SCREENLOGGER.MATCHES
        ProfileTypeConstants.recently_joined -> SCREENLOGGER.RECENTLY_JOINED
        ProfileTypeConstants.near_me -> SCREENLOGGER.NEAR_ME
        else -> SCREENLOGGER.OTHER_MATCHES
    }

    /** The name the list's events are tracked under: the list type's name. */
    @Suppress("UNUSED_PARAMETER")
    fun getScreenName(context: Context?, profileType: ProfileTypeConstants): String = profileType.name

    /** Lists that start with the refine card hide the refine button while that card is in view. */
    fun isRefineFabAutoHidden(profileType: ProfileTypeConstants): Boolean =
        profileType == ProfileTypeConstants.matches || profileType == ProfileTypeConstants.recently_joined
}
