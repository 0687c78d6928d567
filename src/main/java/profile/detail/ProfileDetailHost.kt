package profile.detail

import android.os.Bundle

/** What the profile detail screen offers the fragments it hosts. */
interface ProfileDetailHost {
    /** Removes the redirection page and shows the profile pager that the screen was opened with. */
    fun restoreProfilePager()

    /** Replaces the pager by the page that redirects to other profiles. */
    fun showRedirectionFragment()

    /** Shows a pager of the member's matches in place of the original profiles. */
    fun showMatchesPager()

    /** Sets the result that the screen returns to its caller, without closing it. */
    fun finishWithResult(result: Bundle)
}
