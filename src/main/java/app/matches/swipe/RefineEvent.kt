/*
 * ViewEvent pairing a search key string with a ProfileTypeConstants value.
 */
package app.matches.swipe

import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants

data class RefineEvent(val searchKey: String, val profileType: ProfileTypeConstants) : ViewEvent()
