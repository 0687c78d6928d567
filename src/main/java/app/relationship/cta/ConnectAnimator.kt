/*
 * A single hook that a binder implements to play its animation once the caller decides it is time.
 */
package app.relationship.cta

interface ConnectAnimator {
    fun animate()
}
