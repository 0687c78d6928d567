package profiledetail

import profile.detail.PageState
import java.io.Serializable

/**
 * What the detail page does for a page state. Hidden, suspended or deactivated profiles show the
 * hidden-member scene; profiles that stopped contact (declined, hidden, blocked the member,
 * cancelled) show it with the name; gated and blocked profiles lose the CTA bar, as the card
 * shows their overlay; an available profile shows it. A match after an accept opens the
 * celebration; similar profiles, loaded inline or after a connect, join the page. States the page
 * doesn't act on give null.
 */
fun toDetailState(state: PageState): ProfileDetailState? = when (state) {
    PageState.Hidden -> ShowHiddenMember
    is PageState.Action -> ShowHiddenMemberWithName
    PageState.RvGated -> HideCtaLayout
    PageState.Blocked -> HideCta
    PageState.Available -> ShowCta
    PageState.PhoneAndPhoto -> ShowPhotoPhoneRequestOptions
    is PageState.ViewContact -> ViewContactDetails(state.name)
    is PageState.Upgrade -> OpenPaymentFlow(state.actionData, state.fromCTA, state.viewText)
    is PageState.PhotoRequest -> OpenMyPhotos(state.launchData.asExtras())
    is PageState.PhoneRequest -> OpenNumberVerification(state.launchData.asExtras())
    is PageState.Horoscope -> ShowProfileLinks(ProfileLinks(listOfNotNull(state.horoscope.chartUrl)), state.name)
    is PageState.AddHoroscope -> OpenHoroscopeDetails(state.launchData.asExtras())
    is PageState.AddFamily -> OpenFamilyDetails(state.launchData.asExtras())
    is PageState.ItsAMatch -> ShowItsAMatch(state.profile.id)
    is PageState.Loaded, is PageState.Error -> ShowSimilarProfilesSection
    else -> null
}

/** The values that can go as intent extras; others are left out. */
private fun Map<String, Any>.asExtras(): Map<String, Serializable> =
    mapNotNull { (key, value) -> (value as? Serializable)?.let { key to it } }.toMap()
