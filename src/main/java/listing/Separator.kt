package listing

import items.DisplayItem

/** Splits a near-me list between the nearby matches and the rest; the list holds it once at most. */
object Separator : DisplayItem
