package imageloading

/** Told whether a profile photo loaded; screens treat both outcomes as "photo settled". */
interface ImageLoadCallback {
    fun onSuccess()

    fun onError()
}
