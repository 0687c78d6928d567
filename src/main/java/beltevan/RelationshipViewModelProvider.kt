package beltevan

import app.matches.swipe.CoroutineFactory
import predictor.SwipePredictor
import profiledetail.ProfileDetailRepository
import relationship.RelationshipViewModel
import swipeapi.SwipeApi
import undo.PendingActionUseCase

/** Makes a fresh headless relationship view model for each swipe the stack sends. */
class RelationshipViewModelProvider(
    private val api: SwipeApi,
    private val profiles: ProfileDetailRepository,
    private val predictor: SwipePredictor,
    private val undo: PendingActionUseCase
) : CoroutineFactory {
    override fun newInstance() = RelationshipViewModel(api, profiles, predictor) { undo.committedAction(it) }
}
