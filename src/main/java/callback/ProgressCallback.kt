package callback

/** Hears how a card's photo load goes: started, then done or failed. */
interface ProgressCallback {
    fun onLoadStart()
    fun onSuccess()
    fun onError()
}
