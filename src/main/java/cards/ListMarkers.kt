package cards

import items.DisplayItem

/** Marks where the refine card sits in a matches list; the list holds it once at most. */
object ListMarkers : DisplayItem
