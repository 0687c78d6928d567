package shaadilivestate

/**
 * Whether the live-event stoppage was shown while the home screen is up. Set once it shows, so it
 * is not checked again; the home screen clears it when it is destroyed.
 */
object FenteRioStoppageState {
    @Volatile
    private var shown = false

    fun isShown(): Boolean = shown

    fun markShown() {
        shown = true
    }

    fun clear() {
        shown = false
    }
}
