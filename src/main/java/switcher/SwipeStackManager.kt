/*
 * Decides whether the swipe stack and switcher list demos may show by comparing counters in a
 * StackConfig against a limit of three each. loadConfig must run first, because it fills the
 * lateinit _data from preferences and every other method reads _data; calling one earlier throws.
 * Each change copies the config with one field altered and writes the whole copy back to
 * preferences.
 */
package switcher

import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket

class SwipeStackManager(
    private val prefs: IPreferenceHelper,
    private val swipeInDrExperiment: ExperimentBucket

) : SwipeStackPolicy {

    private lateinit var _data: StackConfig
    /**
     * Kept only in memory, unlike the counters, so it starts false for each instance.
     */
    private var switcherListShown = false

    companion object {
        private const val MAX_STACK_DEMO_COUNT = 3
        private const val MAX_SWITCHER_LIST_DEMO_COUNT = 3
    }

    override fun shouldShowStack(): Boolean {
        return _data.stackDemoCount < MAX_STACK_DEMO_COUNT &&
                swipeInDrExperiment == ExperimentBucket.A
    }

    /**
     * Decides before counting, so at count 2 the list shows and the count becomes 3; the next call
     * hides it.
     */
    override fun updateSwitcherList() {
        switcherListShown = canShowSwitcherList()
        incrementSwitcherListDemoCount()
    }

    override fun incrementStackDemoCountDR() {
        _data = _data.copy(stackDemoCountDR = _data.stackDemoCountDR + 1)
        prefs.matchesStackConfig = _data
    }

    override fun incrementStackDemoCount() {
        _data = _data.copy(stackDemoCount = _data.stackDemoCount + 1)
        prefs.matchesStackConfig = _data
    }

    override fun isStackDemoCountDRBelowLimit(): Boolean {
        return _data.stackDemoCountDR < MAX_STACK_DEMO_COUNT
    }

    override fun isSwitcherDisabled(): Boolean {
        return !_data.isSwitcher
    }

    override fun enableSwitcher() {
        _data = _data.copy(isSwitcher = true)
        prefs.matchesStackConfig = _data
    }

    override fun loadConfig() {
        _data = prefs.matchesStackConfig
    }

    override fun isSwitcherListShown(): Boolean {
        return switcherListShown
    }

    private fun canShowSwitcherList(): Boolean {
        return _data.switcherListDemoCount < MAX_SWITCHER_LIST_DEMO_COUNT
    }

    fun incrementSwitcherListDemoCount() {
        _data = _data.copy(switcherListDemoCount = _data.switcherListDemoCount + 1)
        prefs.matchesStackConfig = _data
    }

}
