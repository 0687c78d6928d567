package app.profilecard

import androidx.lifecycle.LiveData
import journey.EventJourney
import rd0.ProfileData
import yf0.ProfileCardContract

/**
 * Presentation contract for the profile card.
 */
interface ProfileCardViewModel : ProfileCardContract {

    // ── Event journey used for tracking ────────────────────
    override var eventJourney: EventJourney

    // ── State streams ────────────
    val photoStateLiveData2: LiveData<PhotoState>
    /**
     * Nullable because clearState posts null to reset the card.
     */
    val liveData: LiveData<ParentAction?>
    /**
     * Separate stream for one-off card events, kept apart from the state stream.
     */
    fun getEventData(): LiveData<ProfileCardEvent>
    override fun clearState()

    // ── Binding ────────────────────────────────────
    /** Binds a profile to the card. */
    fun bindProfile(profile: ProfileData)
}
