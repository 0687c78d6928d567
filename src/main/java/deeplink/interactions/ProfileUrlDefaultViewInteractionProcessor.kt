/*
 * Routes any URL mentioning "profileid" either to the member's own profile editor or to a profile
 * listing. The current profile id comes from the member repository.
 */
package deeplink.interactions

import com.zalvara.kmm.view_interactions.ScreenNameMapping
import interaction.ProfileListingInteraction
import interaction.ScreenNameInteraction
import interaction.ViewInteractionItem
import url.UrlParser
import member.MemberRepository

class ProfileUrlDefaultViewInteractionProcessor(val memberRepository: MemberRepository) : ViewInteractionProcessor {
    override suspend fun process(request: ViewInteractionProcessor.Request): ViewInteractionProcessor.Response {
        val actions = mutableListOf<ViewInteractionItem>()
        val parsedUrl = UrlParser.parse(request.url)
        val profileId = parsedUrl.queryParameters["profileid"]
        // canHandle accepts any URL containing the text "profileid", even with an empty or missing
        // value. Such URLs produce an empty response here rather than an error.
        if (profileId.isNullOrBlank()) return ViewInteractionProcessor.Response(actions)
        // The member's own profile opens profile editing, any other profile opens the listing
        if (profileId.equals(memberRepository.currentProfileId(), ignoreCase = true)) {
            actions.add(ScreenNameInteraction(ScreenNameMapping.EditProfile))
        } else {
            val atact = parsedUrl.queryParameters["atact"]
            val setProfilesBack = parsedUrl.queryParameters["set_profiles_back"]
            val sortType = parsedUrl.queryParameters["sort_type"]
            // This flag comes from the raw URL text, while the other listing fields come from
            // parsed query parameters.
            val isPreProfile = request.url.contains("index/pre-profile")
            // The value "a|b" becomes ["a", "b"]. An empty value becomes [""], and an absent
            // parameter stays null.
            val setProfiles = parsedUrl.queryParameters["set_profiles"]?.split("|")
            actions.add(
                ProfileListingInteraction(
                    atact = atact,
                    setProfilesBack = setProfilesBack,
                    sortType = sortType,
                    isPreProfile = isPreProfile,
                    setProfiles = setProfiles,
                    profileId = profileId
                )
            )
        }
        return ViewInteractionProcessor.Response(actions)
    }

    /**
     * This check is case-sensitive and matches the text anywhere in the URL, including the path.
     */
    override suspend fun canHandle(request: ViewInteractionProcessor.Request): Boolean =
        request.url.contains("profileid")
}
