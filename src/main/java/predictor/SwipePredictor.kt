package predictor

import com.zalvara.android.feature.matches_stack.usecase.profile_swipe_action_predictor.Intention
import com.zalvara.android.feature.matches_stack.usecase.profile_swipe_action_predictor.Prediction

/**
 * Turns a swipe into the relationship action it stands for, from the profile's contact status
 * (see stub.backend.SwipeRoutes for the statuses):
 * - a hidden profile must be unhidden first, whichever way it is swiped;
 * - right: not contacted gives Connect (a just-joined profile asks a free member to upgrade),
 *   an invitation received gives Accept, a cancelled or declined one gives Reconnect;
 * - left: an invitation received gives Decline;
 * - anything else is already settled and the swipe is ignored.
 */
class SwipePredictor(private val isPremiumMember: () -> Boolean) {

    /** The outcome; get() reads it. */
    class Result(val prediction: Prediction) {
        fun get(): Prediction = prediction
    }

    fun predict(input: PredictionInput): Result {
        val basic = input.profile.basic
        val status = input.profile.relationshipActions.contactStatus
        val prediction = when {
            status == "profile_hidden" -> Prediction.UnHide
            input.intention == Intention.Negative ->
                if (status == "profile_contacted") Prediction.Decline else Prediction.Ignore
            status == "not_contacted" ->
                if (basic.isJustJoined && !isPremiumMember()) Prediction.JustJoinUpgradeToConnect else Prediction.Connect
            status == "profile_contacted" -> Prediction.Accept
            status == "member_cancelled" || status == "member_declined" -> Prediction.Reconnect
            else -> Prediction.Ignore
        }
        return Result(prediction)
    }
}
