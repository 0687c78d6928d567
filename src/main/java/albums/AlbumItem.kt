package albums

/** An album listed on the albums screen. */
data class AlbumItem(val id: String)
