package item

/** An on-deck (in-app) message: its self-handled content is a stop-page JSON. */
class OnDeckItem(private val content: Content) {

    /** The message's payload as the campaign sent it. */
    class Content(val json: String)

    fun content(): Content = content
}
