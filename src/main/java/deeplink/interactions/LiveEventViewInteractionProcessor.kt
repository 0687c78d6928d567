/*
 * Turns any URL containing "zalvara-live" into view interactions. The branch is chosen by which
 * longer marker the URL contains, and some actions depend on experiment buckets. The three
 * supplier lambdas are invoked inside process, so the buckets are read fresh on every request and
 * never cached. Each branch returns one response whose list order is the order the actions were
 * added.
 */
package deeplink.interactions

import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import com.zalvara.kmm.view_interactions.ScreenNameMapping
import com.zalvara.kmm.view_interactions.SubTabMapping
import interaction.ScreenNameInteraction
import interaction.LiveFeedbackInteraction
import interaction.LiveNewApproachInteraction
import interaction.SubTabInteraction
import interaction.ViewInteractionItem

class LiveEventViewInteractionProcessor(
    val fenteRioEventCardWidgetBucket: () -> ExperimentBucket,
    val fenteRioNewApproachExperiment: () -> ExperimentBucket,
    val fenteRioSettingsExperiment: () -> ExperimentBucket
) : ViewInteractionProcessor {

    override suspend fun process(request: ViewInteractionProcessor.Request): ViewInteractionProcessor.Response {
        val actions = mutableListOf<ViewInteractionItem>()
        when {
            // Both specific markers also contain "zalvara-live", so canHandle accepts them.
            // Feedback is tested first, so a URL holding both markers never reaches the settings
            // branch.
            request.url.contains("zalvara-live-feedback") -> {
                // The feedback interaction receives the whole URL unparsed.
                actions.add(LiveFeedbackInteraction(request.url))
            }

            request.url.contains("zalvara-live-settings") -> {
                // Only bucket B adds the settings screen; MY_ZALVARA is added for every bucket.
                if (fenteRioSettingsExperiment.invoke() == ExperimentBucket.B)
                    actions.add(ScreenNameInteraction(ScreenNameMapping.FenteRioSettings))
                actions.add(SubTabInteraction(SubTabMapping.MY_ZALVARA))
            }

            else -> {
                // Only this branch reads the event-card and new-approach buckets; the settings
                // branch reads only the settings bucket.
                val eventCardExperiment = fenteRioEventCardWidgetBucket.invoke()
                // Action order: optional multi-event listing (bucket A), then MY_ZALVARA, then the
                // new-approach action (bucket B).
                if (eventCardExperiment == ExperimentBucket.A)
                    actions.add(
                        ScreenNameInteraction(
                            ScreenNameMapping.FenteRioMultiEventListing)
                    )
                actions.add(SubTabInteraction(SubTabMapping.MY_ZALVARA))

                // Event-card bucket A with new-approach bucket B yields three actions: listing,
                // MY_ZALVARA, new approach. With neither bucket matching, MY_ZALVARA is the only
                // action.
                val newApproachExperiment = fenteRioNewApproachExperiment.invoke()
                if (newApproachExperiment == ExperimentBucket.B)
                    actions.add(LiveNewApproachInteraction)
            }
        }
        return ViewInteractionProcessor.Response(actions)
    }

    override suspend fun canHandle(request: ViewInteractionProcessor.Request): Boolean =
        request.url.contains("zalvara-live")
}
