package cards

import javax.inject.Inject

/** Hands card events of a list on to its adapter; the list's screen passes it through. */
open class CardListener @Inject constructor()
