package cardid

/** What a stack card stands for: a profile's id, or another item. */
typealias CardIdentifier = items.DisplayItem
