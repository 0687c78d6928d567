package beltevan

import items.DisplayItem

/** The stack child that knows which item is on top now. */
interface DisplayItemProvider {
    fun getDisplayItem(): DisplayItem?
}
