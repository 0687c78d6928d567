/*
 * Events a screen receives: opening, clicking an item, retrying, and getting a possibly null
 * token.
 */
package app.screen

import content.ModelItem

sealed class ScreenEvent {
    object Opened : ScreenEvent()
    data class ContentClicked(val item: ModelItem) : ScreenEvent()
    object Retry : ScreenEvent()
    data class OnTokenReceived(val token: String?) : ScreenEvent()
}
