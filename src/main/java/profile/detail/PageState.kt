/*
 * A closed set of states for the profile page. Some are objects with no data; others carry what
 * the next screen or message needs, such as profile ids, contact details, launch maps or an error.
 * Because the class is sealed, a when over a PageState can cover every case without an else
 * branch.
 */
package profile.detail

import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.profile.detail.data.ContactDetails
import com.zalvara.android.ui.profile.detail.data.Profile

/** What the profile page shows or opens next. */
sealed class PageState {
    /**
     * Object states are singletons compared by identity; data class states compare by their
     * fields, so two Loaded states with equal ids are equal.
     */
    object Hidden : PageState()
    object RvGated : PageState()
    object Blocked : PageState()
    /** A relationship status (upper case) that stops contact, e.g. PROFILE_DECLINED. */
    data class Action(val status: String) : PageState()
    object Available : PageState()
    /** Similar profiles for this one are ready. */
    data class Loaded(val profileId: ProfileId) : PageState()
    data class Error(val profileId: ProfileId, val afterConnect: Boolean) : PageState()
    object ContactLoading : PageState()
    data class ContactLoaded(val contactDetails: ContactDetails) : PageState()
    data class ContactError(val error: Resource.Error) : PageState()
    data class ItsAMatch(val profile: Profile) : PageState()
    object PhoneAndPhoto : PageState()
    data class ViewContact(val name: String) : PageState()
    /**
     * actionData is nullable, so code that handles Upgrade must cope with a missing map.
     */
    data class Upgrade(val actionData: Map<String, String>?, val fromCTA: Boolean, val viewText: String) : PageState()
    data class PhotoRequest(val launchData: Map<String, Any>) : PageState()
    data class PhoneRequest(val launchData: Map<String, Any>) : PageState()
    data class Horoscope(val horoscope: Profile.Horoscope, val name: String) : PageState()
    data class AddHoroscope(val launchData: Map<String, Any>) : PageState()
    data class AddFamily(val launchData: Map<String, Any>) : PageState()
    data class NoSimilar(val profileId: ProfileId, val isInline: Boolean) : PageState()
}
