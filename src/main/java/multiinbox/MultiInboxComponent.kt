package multiinbox

import com.zalvara.android.ui.inbox.received.revamp.v2.MultiInboxListingFragmentV2
import com.zalvara.android.ui.inbox.request.RequestInboxFragment

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface MultiInboxComponent {
    fun injectMultiInboxListingFragmentV2(fragment: MultiInboxListingFragmentV2)
    fun injectRequestInboxFragment(fragment: RequestInboxFragment)
}
