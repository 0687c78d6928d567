package ondeck

import executors.AppExecutors
import javax.inject.Inject
import navigation.NavigationEvent
import moengage.InAppDismissCallback
import moengage.InAppShownCallback
import moengage.MoEngageInAppListener
import ondeckanalytics.OnDeckAnalytics

/** What the home screen asks of on-deck campaigns. */
sealed class OnDeckAction {
    /**
     * Show the campaign due on [screen] through [listener]: [shown] hears whether one showed, and
     * [dismissed] when the member left it.
     */
    class ShowInApp(
        val listener: MoEngageInAppListener,
        val shown: InAppShownCallback,
        val dismissed: InAppDismissCallback,
        val screen: String,
    ) : OnDeckAction()
}

/**
 * Runs on-deck actions: the campaigns are fetched off the main thread, then the one due on the
 * screen is shown on the main thread. A campaign that showed is not shown again.
 */
class OnDeckUseCase @Inject constructor(
    private val repository: OnDeckRepository,
    private val analytics: OnDeckAnalytics,
    private val executors: AppExecutors,
) {
    fun execute(action: OnDeckAction) {
        when (action) {
            is OnDeckAction.ShowInApp -> executors.networkIO().execute {
                repository.refresh()
                executors.mainThread().execute { showInApp(action) }
            }
        }
    }

    /** A screen was reached ([event]): the campaigns are fetched anew for the next ShowInApp. */
    fun onEvent(@Suppress("UNUSED_PARAMETER") event: NavigationEvent) {
        executors.networkIO().execute { repository.refresh() }
    }

    private fun showInApp(action: OnDeckAction.ShowInApp) {
        val campaign = repository.campaignFor(action.screen)
        if (campaign == null || !action.listener.show(campaign, action.dismissed)) {
            analytics.noneToShow(action.screen)
            action.shown.onNotShown()
            return
        }
        repository.markShown(campaign.id)
        analytics.shown(campaign.id)
        action.shown.onShown(campaign.id)
    }
}
