package displayable

/** The same list item as [items.DisplayItem], which files import under either package. */
typealias DisplayItem = items.DisplayItem
