/*
 * Runs the redirect as one timed coroutine in the caller's scope: Shown, then Loading two seconds
 * later, then Dismissed three seconds after that. cancel stops it and clears the job.
 */
package app.newmatches

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class NewMatchesRedirectUseCase : ListingRedirect {

    private var job: Job? = null

    /**
     * No replay: statuses emitted while nobody collects are dropped.
     */
    private val statusFlow = MutableSharedFlow<RedirectStatus>()

    override val status: Flow<RedirectStatus>
        get() = statusFlow

    override fun onListingOverScrolled(coroutineScope: CoroutineScope) {
        // A completed or cancelled job is cleared, so only a running sequence makes further
        // over-scrolls do nothing.
        if (job?.isActive != true) {
            job = null
        }
        if (job == null) {
            job = coroutineScope.launch {
                statusFlow.emit(RedirectStatus.Shown)
                delay(2000)
                statusFlow.emit(RedirectStatus.Loading)
                delay(3000)
                statusFlow.emit(RedirectStatus.Dismissed)
            }
        }
    }

    override fun cancel() {
        job?.cancel()
        job = null
    }
}
