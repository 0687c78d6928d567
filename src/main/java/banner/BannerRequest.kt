package banner

/** Asks the promotions service for the banners of the signed-in member's matches lists. */
data class BannerRequest(val memberLogin: String)
