package matchestabs

/** A child screen of a matches list that hears when the list's own visibility changes. */
interface MatchesTabChildFragment {
    fun onParentVisibilityChanged(isVisibleToUser: Boolean)
}
