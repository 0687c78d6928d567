package deeplink.interactions

import interaction.ViewInteractionItem

/**
 * One rule of the deep-link table: [canHandle] says whether a URL is its own, [process] turns it
 * into the screen actions to run, in order.
 */
interface ViewInteractionProcessor {

    /** A deep link to resolve: the full URL and the brand that it came in under. */
    data class Request(val url: String, val brand: String? = null)

    /** The actions that a processor drew from a request. */
    data class Response(val actions: List<ViewInteractionItem>)

    suspend fun process(request: Request): Response

    suspend fun canHandle(request: Request): Boolean
}
