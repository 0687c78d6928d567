/*
 * Defines the one-off screen effects: none, a message, closing the screen with an optional
 * message, or opening a content item.
 */
package zalvara.effects

import albums.ContentItem

public sealed class ScreenEffect {
    object EmptyEffect : ScreenEffect()
    data class Message(val message: String) : ScreenEffect()
    data class CloseScreen(val message: String?) : ScreenEffect()
    data class OpenContentPage(val item: ContentItem) : ScreenEffect()
}
