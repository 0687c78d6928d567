/*
 * Extends ProfilePresenter with the card's list-specific pieces. It remembers the profile type
 * given to setProfileType so that cardConfig can build a CardConfig from it. It turns menu action
 * keys into labels through the string loader and StringConstants. After a relationship action on
 * the matches list, when the stored gender is female, it adds or removes the profile in the recent
 * profile repository. Most constructor dependencies are only forwarded to ProfilePresenter.
 */
package app.profilecard

import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.data.preference.getGender
import com.zalvara.android.model.profile.menu.IProfileOption
import com.zalvara.android.model.relationship.ACTIONS
import com.zalvara.android.model.relationship.ActionResponse
import com.zalvara.android.ui.inbox.expiring.ExpiringTagUseCase
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.utils.stringloader.IStringLoader
import albumgamification.AlbumGamificationCase
import recent.RecentProfileRepository
import gamificationtracking.ProfilePhotoGamificationTracker
import experiments.ExperimentTracker
import photorequest.PhotoRequestUseCase
import photogamification.ProfilePhotoGamificationPermission
import javax.inject.Inject

/**
 * Built by injection; of its dependencies it keeps only the string loader, string constants,
 * recent profile repository and prefs.
 */
class RevampProfileCardViewModel @Inject constructor(
    photoRequestUseCase: PhotoRequestUseCase,
    profileOptionsUseCase: IProfileOption.UseCase,
    private val stringLoader: IStringLoader,
    private val stringConstants: StringConstants,
    tracker: ExperimentTracker,
    preferenceUtil: PreferenceUtil,
    albumGamificationCase: AlbumGamificationCase,
    allowProfilePhotoGamification: ProfilePhotoGamificationPermission,
    profilePhotoGamificationTracker: ProfilePhotoGamificationTracker,
    expiringTagUseCase: ExpiringTagUseCase,
    private val connectedItemRepo: RecentProfileRepository,
    val prefs: IPreferenceHelper
) : ProfilePresenter(
    photoRequestUseCase,
    profileOptionsUseCase,
    stringLoader,
    stringConstants,
    tracker,
    preferenceUtil,
    albumGamificationCase,
    allowProfilePhotoGamification,
    profilePhotoGamificationTracker,
    expiringTagUseCase
) {
    private val logTag = "ProfileCardViewModel3"
    override val tag: String
        get() = logTag

    /**
     * Null until setProfileType runs, so an earlier cardConfig call builds CardConfig(null).
     */
    private var cardProfileType: ProfileTypeConstants? = null

    /**
     * The superclass handles the type first; the copy kept here serves cardConfig.
     */
    override fun setProfileType(profileTypeConstants: ProfileTypeConstants) {
        super.setProfileType(profileTypeConstants)
        cardProfileType = profileTypeConstants
    }

    /** How the card lays itself out for the list it is shown from. */
    fun cardConfig(): CardConfig = CardConfig(cardProfileType)

    /**
     * Maps a menu action key to its label; any key not listed returns the initial empty label.
     */
    override fun getMenuActionLabel(profileAction: String): String {
        var label = ""
        when (profileAction) {
            "dont_show_again" -> {
                label = stringLoader.getStringResource(stringConstants.dontShowAgainStringId())
            }

            "shortlist" -> {
                label = stringLoader.getStringResource(stringConstants.shortlistStringId())
            }
            "un_shortlist" -> {
                // The un_shortlist label comes from stringIdR.
                label = stringLoader.getStringResource(stringConstants.stringIdR())
            }
            "cancel" -> {
                label = stringLoader.getStringResource(stringConstants.cancelStringId())
            }
            "remind" -> {
                label = stringLoader.getStringResource(stringConstants.remindStringId())
            }
            "report" -> {
                label = stringLoader.getStringResource(stringConstants.reportStringId())
            }
            "unblock" -> {
                // Unblock is the only label that depends on isMale: true picks unblockStringId,
                // false picks unblockAlternateStringId.
                label = if (isMale) stringLoader.getStringResource(stringConstants.unblockStringId())
                else stringLoader.getStringResource(stringConstants.unblockAlternateStringId())
            }
            "block" -> {
                label = stringLoader.getStringResource(stringConstants.blockStringId())
            }
            "decline" -> {
                label = stringLoader.getStringResource(stringConstants.declineStringId())
            }
            "view_similar_profile" -> {
                label = stringLoader.getStringResource(stringConstants.viewSimilarStringId())
            }
        }
        return label
    }
    /**
     * Acts only on the matches list when the stored gender is FEMALE. CONNECT, ACCEPT and
     * RECONNECT add the profile id, CANCEL removes it, and a null response or any other action
     * does nothing. Being suspend, it must be called from a coroutine.
     */
    suspend fun onActionResponse(actionResponse: ActionResponse?,profileTypeConstants: ProfileTypeConstants){
        val gender = prefs.getGender()
        if (profileTypeConstants == ProfileTypeConstants.matches && GenderEnum.FEMALE == gender ) {
            when (actionResponse?.actions) {
                ACTIONS.CONNECT,
                ACTIONS.ACCEPT,
                ACTIONS.RECONNECT -> {
                    // A matched action implies the response is non-null here, so the safe call
                    // always runs its block.
                    actionResponse?.let {
                        connectedItemRepo.addProfile(ProfileId(it.profileId))
                    }
                }
                ACTIONS.CANCEL -> {
                    actionResponse?.run {
                        connectedItemRepo.removeProfile(ProfileId(this.profileId))
                    }}
                else -> {}
            }
        }
    }
}
