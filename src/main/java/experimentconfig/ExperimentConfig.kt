package experimentconfig

import deeplink.interactions.ViewInteractionProcessor
import eventhandling.EventHandler

/** The experiment module's event handlers and the deep-link rules, in the order that it lists them. */
interface ExperimentConfig {
    val eventHandlers: List<EventHandler>
    val processors: List<ViewInteractionProcessor>
}

class DefaultExperimentConfig(
    override val eventHandlers: List<EventHandler>,
    override val processors: List<ViewInteractionProcessor>
) : ExperimentConfig
