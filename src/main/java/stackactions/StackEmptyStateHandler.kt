/*
 * Shows or hides the stack's empty state on request.
 */
package stackactions

interface StackEmptyStateHandler {
    fun showEmptyState()
    fun hideEmptyState()
}
