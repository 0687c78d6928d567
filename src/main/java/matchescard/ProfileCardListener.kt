package matchescard

import android.os.Bundle

/** A host of profile cards that opens a card's album. */
interface ProfileCardListener {
    fun openAlbum(bundle: Bundle)
}
