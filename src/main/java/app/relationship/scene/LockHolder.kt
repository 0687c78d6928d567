/*
 * Contract for a lock that can be checked, taken and released.
 */
package app.relationship.scene

interface LockHolder {

    fun isLocked() : Boolean
    fun lock()
    fun release()

}
