package settings

/**
 * Process-wide app settings.
 */
class SettingsStore private constructor() {
    companion object {
        /** The settings a fresh process starts with. */
        fun default(): SettingsStore = SettingsStore()
    }
}
