package display

/** An item that a list shows; implemented by each row's data type. */
interface DisplayItem
