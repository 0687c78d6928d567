/*
 * Single-method callback with no arguments and no result, invoked through run.
 */
package relationship.carousel

interface Listener{
    fun run()
}
