package app.experiment

/**
 * Decides whether a request may go ahead.
 */
interface RequestFilter {
    fun accepts(requestDTO: RequestDto): Boolean
}
