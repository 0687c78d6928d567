package advancedsearch

/**
 * What loading the member's last search tells the search form: which sections show, the income
 * and manglik choices, loading, errors, and a crash report for the event tracker.
 */
sealed class LastSearchedState {
    data class ManglikCheckVisible(val isVisible: Boolean) : LastSearchedState()
    data class IncomeRangeRadio(val doesntMatter: Boolean) : LastSearchedState()
    data class CasteLayoutVisible(val isVisible: Boolean) : LastSearchedState()
    data class ReligionLayoutVisible(val isVisible: Boolean) : LastSearchedState()
    data class IncomeLayoutVisible(val isVisible: Boolean) : LastSearchedState()
    data class ManglikChecked(val isChecked: Boolean) : LastSearchedState()
    data class IncomeChecked(val isChecked: Boolean) : LastSearchedState()
    data class EducationLayoutVisible(val isVisible: Boolean) : LastSearchedState()
    data class Error(val message: String?) : LastSearchedState()
    data class WorkingLayoutVisible(val isVisible: Boolean) : LastSearchedState()
    data class ManglikLayoutVisible(val isVisible: Boolean) : LastSearchedState()
    data class IgnoredToggle(val isChecked: Boolean) : LastSearchedState()
    data class Loading(val isLoading: Boolean) : LastSearchedState()
    data class CrashLog(val error: String) : LastSearchedState()
}
