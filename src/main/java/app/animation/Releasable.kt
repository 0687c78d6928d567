/*
 * Contract for any type that exposes a no-argument release() call.
 */
package app.animation

interface Releasable {
    fun release()
}
