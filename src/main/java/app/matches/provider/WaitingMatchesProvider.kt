package app.matches.provider

import androidx.fragment.app.Fragment

/** Makes the fragment that lists an event's waiting matches, tagged with the screen it opens from. */
fun interface WaitingMatchesProvider {
    fun provide(eventId: String, referrer: String, tag: String): Fragment
}
