/*
 * Holds one shared string, "new_landing", exposed through this object's property.
 */
package notification.handler

object LandingConstants {
    val getNewLandingType = "new_landing"
}
