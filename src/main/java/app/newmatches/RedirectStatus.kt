/*
 * Redirect states, which the use case emits as Shown, Loading, Dismissed.
 */
package app.newmatches

sealed class RedirectStatus {
    object Shown : RedirectStatus()
    object Loading : RedirectStatus()
    object Dismissed : RedirectStatus()
}
