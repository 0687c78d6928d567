/*
 * The profile and swipe intention that SwipePredictor turns into a prediction.
 */
package predictor

import com.zalvara.android.feature.matches_stack.usecase.profile_swipe_action_predictor.Intention
import com.zalvara.android.ui.profile.detail.data.Profile

data class PredictionInput(val profile: Profile, val intention: Intention)
