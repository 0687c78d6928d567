package banner

import items.DisplayItem

/**
 * A promotional banner shown among the profiles of a matches list. [position] is the list index
 * the server asks for it to appear at.
 */
data class BannerItem(
    val id: String = "",
    val title: String = "",
    val imageUrl: String? = null,
    val deeplink: String? = null,
    val position: Int = 0,
) : DisplayItem
