/*
 * Keeps three in-memory flags for the process. Active and enabled start false and can be set,
 * while defaultEnabled stays true because nothing here changes it.
 */
package core

object FeatureFlags {
    private var active: Boolean = false
    private var enabled: Boolean = false
    private var defaultEnabled: Boolean =  true

    fun isActive(): Boolean {
        return active
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    fun isDefaultEnabled(): Boolean {
        return defaultEnabled
    }

    fun setActive(active: Boolean) {
        this.active = active
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
