package app.velsara.viewmodel

import relationship.CtaViewState
import relationship.RelationshipViewModel
import com.zalvara.android.feature.matches_stack.usecase.profile_swipe_action_predictor.Intention
import com.zalvara.android.feature.matches_stack.usecase.profile_swipe_action_predictor.Prediction
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.profile.detail.data.Profile
import kotlin.jvm.internal.Ref

/**
 * Выполняет позитивное действие по предсказанию для [profile]; срабатывает только один раз
 * благодаря общему [flag].
 * @param flag общий флаг однократного срабатывания.
 * @param viewModel ViewModel, выдающая предсказание и обновляющая счётчики.
 * @param profile профиль, для которого строится предсказание.
 * @param relationshipViewModel ViewModel, выполняющая действие.
 * @param profileId id свайпнутого профиля.
 */
class PositivePredictionContinuation(
    private val flag: Ref.BooleanRef,
    private val viewModel: SwipeDRContainerViewModel,
    private val profile: Profile,
    private val relationshipViewModel: RelationshipViewModel,
    private val profileId: ProfileId,
    private val firstCount: Int,
    private val secondCount: Int
) {
    /**
     * Для [Prediction.Connect]/[Prediction.Reconnect]/[Prediction.Accept] выполняет
     * соответствующее действие и обновляет счётчики; для остальных предсказаний ничего не делает.
     * @param ctaViewState не используется.
     */
    suspend operator fun invoke(ctaViewState: CtaViewState) {
        // The flag is set before the prediction is requested, so this continuation is spent even
        // when the prediction leads to no action. Every later call returns here.
        if (flag.element) return
        flag.element = true
        // Counts are updated only after one of the three actions has been started. Any other
        // prediction leaves both the relationship and the counts untouched.
        when (viewModel.resumePredictSwipe(profile, Intention.Positive)) {
            Prediction.Connect -> {
                relationshipViewModel.connect()
                viewModel.resumeUpdateCounts(profileId, firstCount, secondCount)
            }
            Prediction.Reconnect -> {
                relationshipViewModel.reconnect()
                viewModel.resumeUpdateCounts(profileId, firstCount, secondCount)
            }
            Prediction.Accept -> {
                relationshipViewModel.accept()
                viewModel.resumeUpdateCounts(profileId, firstCount, secondCount)
            }
            else -> {}
        }
    }
}
