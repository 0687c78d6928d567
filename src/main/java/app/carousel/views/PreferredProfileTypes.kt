/*
 * Decides whether a ProfileTypeConstants value belongs to a fixed set of preferred profile types.
 * isPreferredProfileType is the only public entry and passes through containsProfileType and
 * getPreferredTypes to the list. Each call wraps the list in a new Lazy, and the getter builds a
 * new list, so nothing is cached between calls.
 */
package app.carousel.views

import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants

fun isPreferredProfileType(constants: ProfileTypeConstants): Boolean {
    return containsProfileType(constants)
}

private fun containsProfileType(constants: ProfileTypeConstants): Boolean {
    return getPreferredTypes(lazy { preferredProfileTypesList }).contains(constants)
}

private fun getPreferredTypes(lazyTypes: Lazy<List<ProfileTypeConstants>>) =
    lazyTypes.value

/**
 * Twenty-four entries, matched with contains by equality; any value not listed here yields false.
 */
private val preferredProfileTypesList: List<ProfileTypeConstants>
    get() = listOf(
        ProfileTypeConstants.matches, ProfileTypeConstants.most_preferred, ProfileTypeConstants.preferred,
        ProfileTypeConstants.featured, ProfileTypeConstants.near_me, ProfileTypeConstants.shortlisted,
        ProfileTypeConstants.recent_visitors, ProfileTypeConstants.broader, ProfileTypeConstants.broader_unviewed,
        ProfileTypeConstants.broader_viewed, ProfileTypeConstants.reverse, ProfileTypeConstants.reverse_unviewed,
        ProfileTypeConstants.reverse_viewed, ProfileTypeConstants.recently_viewed, ProfileTypeConstants.recently_joined,
        ProfileTypeConstants.discovery_recently_joined, ProfileTypeConstants.discovery_recently_joined_viewed,
        ProfileTypeConstants.discovery_recently_joined_unviewed, ProfileTypeConstants.discovery_premium,
        ProfileTypeConstants.discovery_premium_viewed, ProfileTypeConstants.discovery_premium_unviewed,
        ProfileTypeConstants.search_by_criteria, ProfileTypeConstants.search_by_id, ProfileTypeConstants.def
    )
