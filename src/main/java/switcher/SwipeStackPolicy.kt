/*
 * Contract for the swipe stack and switcher demo rules: config loading, limit checks, counter
 * increments and enabling the switcher.
 */
package switcher

interface SwipeStackPolicy {
    fun shouldShowStack(): Boolean
    fun updateSwitcherList()
    fun incrementStackDemoCountDR()
    fun incrementStackDemoCount()
    fun isStackDemoCountDRBelowLimit(): Boolean
    fun isSwitcherDisabled(): Boolean
    fun enableSwitcher()
    fun loadConfig()
    fun isSwitcherListShown(): Boolean
}
