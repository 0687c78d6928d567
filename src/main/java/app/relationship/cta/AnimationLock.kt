/*
 * A simple lock that ConnectNowCtaBinder takes before its morph animation and releases when the
 * animation ends.
 */
package app.relationship.cta

interface AnimationLock {

    fun lock()

    fun release()


    fun isLocked(): Boolean

}
