package gamification

/** The contact status between the member and a profile, as the gate reads it. */
data class ContactStatusInput(val contactStatus: String?)

/** Outcome of the photo gamification gate. */
sealed class ProfilePhotoGamificationResult

/** The gate applies: the profile's photo stays hidden until the member adds a photo. */
object ProfilePhotoGamificationAllowed : ProfilePhotoGamificationResult()

object ProfilePhotoGamificationNotAllowed : ProfilePhotoGamificationResult()

/** Decides whether photo gamification applies for a contact status. */
fun interface ProfilePhotoGamificationPermission {
    fun check(input: ContactStatusInput): ProfilePhotoGamificationResult
}
