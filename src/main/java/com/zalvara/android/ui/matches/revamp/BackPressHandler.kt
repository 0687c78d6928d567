package com.zalvara.android.ui.matches.revamp

/**
 * Lets a screen take part in back-press handling through a Boolean result.
 */
interface BackPressHandler {
    fun onBackPressed() : Boolean

    companion object {
        /**
         * Offers a back press to the fragments on screen that take part, the topmost first, and
         * their children before them; true when one of them handled it.
         */
        fun handle(activity: android.app.Activity): Boolean {
            val host = activity as? androidx.fragment.app.FragmentActivity ?: return false
            return offer(host.supportFragmentManager.fragments)
        }

        private fun offer(fragments: List<androidx.fragment.app.Fragment>): Boolean = fragments.asReversed().any {
            it.isVisible && (offer(it.childFragmentManager.fragments) || (it is BackPressHandler && it.onBackPressed()))
        }
    }
}
