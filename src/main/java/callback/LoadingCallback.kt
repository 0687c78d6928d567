package callback

/** Told when a load starts and how it ends, so a view can show and hide its loader. */
interface LoadingCallback {
    fun showLoading()
    fun onError()
    fun onSuccess()
}
