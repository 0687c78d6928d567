package app.di

import app.profilecard.ResourceProfileStringConstants
import app.profilecard.StringConstants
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
}
