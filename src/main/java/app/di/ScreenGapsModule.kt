package app.di

import app.profilecard.ResourceProfileStringConstants
import app.matches.swipe.CoroutineFactory
import app.profilecard.StringConstants
import beltevan.RelationshipViewModelProvider
import gamification.MemberPhotoGamificationPermission
import gamification.ProfilePhotoGamificationPermission
import predictor.SwipePredictor
import profiledetail.ProfileDetailRepository
import recent.RecentProfileRepository
import recent.RecentProfileStore
import swipeapi.SwipeApi
import undo.PendingActionUseCase
import com.zalvara.android.ui.relationship.views.PremiumPitchType

/** Builds what the profile, album and swipe screens inject and no @Inject constructor can give. */
class ScreenGapsModule {

    /** The profile card's, profile page's and settings' string ids. */
    fun provideStringConstants(): StringConstants = ResourceProfileStringConstants()

    /**
     * The pitch that a write-message or upgrade action shows. No experiment in the app picks one of
     * the new pitches, so it is the old premium proposition.
     */
    fun providePremiumPitchType(): PremiumPitchType = PremiumPitchType.PREMIUM_PITCH_OLD

    /** The photo gamification gate, by the member's own photo. */
    fun provideProfilePhotoGamificationPermission(gate: MemberPhotoGamificationPermission): ProfilePhotoGamificationPermission = gate

    /** Fresh headless relationship view models for the DR swipe stack's swipes. */
    fun provideCoroutineFactory(
        api: SwipeApi,
        profiles: ProfileDetailRepository,
        predictor: SwipePredictor,
        undo: PendingActionUseCase,
    ): CoroutineFactory = RelationshipViewModelProvider(api, profiles, predictor, undo)

    /** The card view models record connects in the same recent-profiles store as the rest of the app. */
    fun provideRecentProfileRepository(store: RecentProfileStore): RecentProfileRepository = store as RecentProfileRepository
}
