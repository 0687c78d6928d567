/*
 * Redirect contract: a status flow, an over-scroll trigger that takes a scope, and cancel.
 */
package app.newmatches

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

interface ListingRedirect {
    val status: Flow<RedirectStatus>
    fun onListingOverScrolled(coroutineScope: CoroutineScope)
    fun cancel()
}
