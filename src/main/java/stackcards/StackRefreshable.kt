/*
 * Something in the stack that can be asked to refresh.
 */
package stackcards

interface StackRefreshable {
    fun refresh()
}
