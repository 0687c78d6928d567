/*
 * Holds the render state: a loading flag, album items and a title; the defaults give a
 * non-loading, empty screen.
 */
package zalvara.effects

import albums.AlbumItem

public data class UIState(
    val loading: Boolean = false,
    val items: List<AlbumItem> = emptyList(),
    val title: String = "Facebook Albums"
)
