/*
 * Each action a stack card can report carries the profile it was done on; Cta also carries its
 * call-to-action text.
 */
package stackactions

import com.zalvara.android.ui.matches.revamp.data.ProfileId

/** What the member did on a stack card. */
sealed class StackCardAction {
    /**
     * Every subtype overrides this, so a handler can read the profile without matching the case.
     */
    abstract val profileId: ProfileId

    data class Shortlist(override val profileId: ProfileId) : StackCardAction()
    data class Ignore(override val profileId: ProfileId) : StackCardAction()
    data class Cta(val cta: String, override val profileId: ProfileId) : StackCardAction()
    data class Seen(override val profileId: ProfileId) : StackCardAction()
    data class Remove(override val profileId: ProfileId) : StackCardAction()
    data class Close(override val profileId: ProfileId) : StackCardAction()
    data class Skip(override val profileId: ProfileId) : StackCardAction()
    data class Card(override val profileId: ProfileId) : StackCardAction()
}
