package callback

/** A view told how a request it started is going. */
interface ActionViewCallback {
    fun onLoading()
    fun onError()
    fun onSuccess()
}
