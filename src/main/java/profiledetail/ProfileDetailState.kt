package profiledetail

import java.io.Serializable

/**
 * What the profile detail page does next, as the page's view model asks for it: a screen or
 * dialog to open, or a change to the CTA bar or the hidden-member scenes.
 */
sealed class ProfileDetailState

// The screens opened by a state take its extras as intent extras, so they are Serializable values.

/** The profile's links (e.g. the horoscope chart) in a dialog titled with the profile's name. */
data class ShowProfileLinks(val data: ProfileLinks, val title: String) : ProfileDetailState()

/** The links a profile offers, in the order shown. */
data class ProfileLinks(val links: List<String>)

data class OpenHoroscopeDetails(val extras: Map<String, Serializable>) : ProfileDetailState()

/** The payment flow with the page's data; the referral is sent only withReferral, from [source]. */
data class OpenPaymentFlow(val data: Map<String, String>?, val withReferral: Boolean, val source: String) : ProfileDetailState()

data class OpenFamilyDetails(val extras: Map<String, Serializable>) : ProfileDetailState()

/** The member asked to see the profile's contact details. */
data class ViewContactDetails(val name: String) : ProfileDetailState()

object HideCta : ProfileDetailState()

object ShowHiddenMember : ProfileDetailState()

object ShowHiddenMemberWithName : ProfileDetailState()

object ShowCompactHiddenMember : ProfileDetailState()

/** Asks whether to request a photo or a phone number. */
object ShowPhotoPhoneRequestOptions : ProfileDetailState()

data class OpenNumberVerification(val extras: Map<String, Serializable>?) : ProfileDetailState()

data class OpenMyPhotos(val extras: Map<String, Serializable>?) : ProfileDetailState()

/** An action that leaves the page (an in-app link with its parameters). */
data class ActivityAction(val params: Map<String, Any>) : ProfileDetailState()

object HideCtaLayout : ProfileDetailState()

object ShowCta : ProfileDetailState()

/** The accepted profile [profileId] is a match: the celebration opens. */
data class ShowItsAMatch(val profileId: String) : ProfileDetailState()

/** Profiles similar to the page's are loaded: they join the page's sections. */
object ShowSimilarProfilesSection : ProfileDetailState()
