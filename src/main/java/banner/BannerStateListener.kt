package banner

/** Hears how a card's banner loads: it started, it was shown, or it could not be loaded. */
interface BannerStateListener {
    fun onLoadStart()
    fun onSuccess()
    fun onError()
}
