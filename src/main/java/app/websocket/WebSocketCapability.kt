/*
 * Singleton Capability typed on Unit, with a fixed readable name from toString.
 */
package app.websocket

import capability.Capability

object WebSocketCapability : Capability<Unit> {
    override fun toString(): String {
        return "WebSocketCapability"
    }
}
