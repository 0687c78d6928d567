package items

/** The list item that the matches lists diff, the same type as [DisplayItem]. */
typealias DisplayableItem = DisplayItem
