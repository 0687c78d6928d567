package redirection

import items.DisplayItem

/** The last card of a list that sends the member on to another list; the list holds it once at most. */
object RedirectionItem : DisplayItem
