package px

/** A screen that decides itself what back does. */
interface BackHandler {
    fun onBackPressed()
}
