package api

import javax.inject.Inject

/** The plan selection requests of the plans screen. */
class PlanSelectionApi @Inject constructor()
