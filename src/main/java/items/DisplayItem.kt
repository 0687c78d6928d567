package items

/** An item that a list screen shows; each kind is drawn by its own adapter delegate. */
interface DisplayItem
