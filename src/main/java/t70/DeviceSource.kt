package t70

/** The kind of device that a registration comes from, as the server records it. */
object DeviceSource {
    fun deviceType(): String = "android"
}
