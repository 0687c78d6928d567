package navigation

import androidx.fragment.app.Fragment

/** The extra naming the screen a page was opened from (e.g. "chat"). */
const val NAVIGATION_SOURCE = "navigation_source"

/** Where [fragment]'s page was opened from: its arguments, else its activity's intent; null if neither says. */
fun getNavigationSource(fragment: Fragment): String? =
    fragment.arguments?.getString(NAVIGATION_SOURCE) ?: fragment.activity?.intent?.getStringExtra(NAVIGATION_SOURCE)
