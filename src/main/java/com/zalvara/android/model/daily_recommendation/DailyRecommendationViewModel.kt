package com.zalvara.android.model.daily_recommendation

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.matches.onboarding.ValuePropPreferences
import com.zalvara.android.feature.dr_addons.DrAddOnType
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import journey.EventJourney
import kotlinx.coroutines.launch
import java.util.Calendar
import javax.inject.Inject

/**
 * The daily-recommendation screen: today's list (profile ids, with add-on cards mixed in) and
 * where the member is in it, what to show once it is done or empty, and the onboarding steps.
 * A finished list is remembered for the day, so coming back shows it as viewed.
 */
class DailyRecommendationViewModel @Inject constructor(
    context: Context,
    private val drRepo: DRRepo,
    private val useCase: DailyRecommendationUseCase,
    private val valuePropPreferences: ValuePropPreferences
) : ViewModel() {

    private val prefs = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    private val stateData = MutableLiveData<DRStates>(DRStates.Loading)
    val state: LiveData<DRStates> = stateData

    private val onBoardingEvents = MutableLiveData<DREvents>()

    /** Today's cards: profile ids and add-on card ids ([addOnId]). */
    private var items: List<String> = emptyList()
    private var currentPosition = 0
    private var layerPropScreenVisible = false

    init {
        load()
        checkOnBoarding()
    }

    private fun load() {
        viewModelScope.launch {
            stateData.value = DRStates.Loading
            val ids = drRepo.load()
            items = ids
            stateData.value = when {
                ids.isEmpty() -> noRecommendationState()
                prefs.getLong(KEY_ALL_VIEWED_DAY, -1L) == today() -> DRStates.ViewedAll
                else -> DRStates.ShowProfiles(items, currentPosition.coerceIn(0, items.size))
            }
        }
    }

    private fun noRecommendationState(): DRStates {
        val timeLeft = nextDayStart() - System.currentTimeMillis()
        return if (prefs.getLong(KEY_NO_DR_VIEWED_DAY, -1L) == today()) {
            DRStates.NoRecommendationWithSearch(timeLeft)
        } else {
            DRStates.NoRecommendation(timeLeft)
        }
    }

    private fun checkOnBoarding() {
        viewModelScope.launch {
            if (layerPropScreenVisible) return@launch
            if (!valuePropPreferences.isShown()) {
                onBoardingEvents.value = DREvents.ShowOnBoardingWelcomeLayer
            } else if (!valuePropPreferences.wasShownFor(ProfileTypeConstants.daily_recommendations)) {
                onBoardingEvents.value = DREvents.ShowOnBoardingProp
            }
        }
    }

    fun subscribeToOnBoardingEvents(): LiveData<DREvents> = onBoardingEvents

    fun subscribeToTabCountForValueProp(): LiveData<Map<ProfileTypeConstants, Boolean>> =
        valuePropPreferences.getTypeVisibility()

    fun setLayerPropScreenVisible(visible: Boolean) {
        layerPropScreenVisible = visible
    }

    /** The welcome layer was closed: the value prop of this tab may follow. */
    fun markOnBoardingWelcomeLayerShown() {
        layerPropScreenVisible = false
        viewModelScope.launch {
            if (!valuePropPreferences.wasShownFor(ProfileTypeConstants.daily_recommendations)) {
                onBoardingEvents.value = DREvents.ShowOnBoardingProp
            }
        }
    }

    fun markOnBoardingPropShown() {
        layerPropScreenVisible = false
        viewModelScope.launch { valuePropPreferences.markShownFor(ProfileTypeConstants.daily_recommendations) }
    }

    fun onBoardingEventsConsumed() {
        onBoardingEvents.value = DREvents.Consumed
    }

    fun isAddOn(id: String): Boolean = id.startsWith(ADD_ON_PREFIX)

    /** [position] in the list with add-ons, counted without the add-ons before it. */
    fun positionWithoutAddOn(position: Int): Int =
        position - items.take(position.coerceAtLeast(0)).count { isAddOn(it) }

    /** [position] counted without add-ons, as a position in the list with them. */
    fun positionWithAddOn(position: Int): Int {
        var profiles = -1
        items.forEachIndexed { index, id ->
            if (!isAddOn(id)) profiles++
            if (profiles == position) return index
        }
        return position
    }

    /** Takes the add-on card of [type] at [index] out of the list, if it is there. */
    fun removeAddOn(index: Int, type: DrAddOnType) {
        if (items.getOrNull(index) != addOnId(type)) return
        items = items.filterIndexed { i, _ -> i != index }
        stateData.value = DRStates.ShowProfiles(items, currentPosition.coerceIn(0, (items.size - 1).coerceAtLeast(0)))
    }

    /** The profile position (without add-ons) the member is on. */
    fun setCurrentPosition(position: Int) {
        currentPosition = position
        useCase.updateReviewedCount(position)
    }

    fun resetLastActionPosition() = useCase.resetLastActionPosition()

    /** The count shown on the tab: today's profiles not reviewed yet. */
    val valueForTab: Int
        get() = useCase.getRemainingItemsToBeViewed()

    fun canMarkAsSkip(position: Int): Boolean = useCase.canMarkForSkip(position)

    fun markAsSkipped(profileId: String, eventJourney: EventJourney) = useCase.markForSkip(profileId, eventJourney)

    /** An action on [profileId]'s page counts that profile as reviewed. */
    fun onProfileActionPerformed(profileId: String, eventJourney: EventJourney) {
        val index = drRepo.getIds().indexOf(profileId)
        if (index >= 0) useCase.updateReviewedCount(index)
    }

    fun seenAllTodaysProfile() {
        prefs.edit().putLong(KEY_ALL_VIEWED_DAY, today()).apply()
        stateData.value = DRStates.ViewedAllNow
    }

    fun markNoDRViewed() = useCase.markNoRecommendationAsViewed()

    companion object {
        internal const val PREFS = "daily_recommendations"
        private const val KEY_ALL_VIEWED_DAY = "all_viewed_day"
        internal const val KEY_NO_DR_VIEWED_DAY = "no_dr_viewed_day"
        const val ADD_ON_PREFIX = "addon:"

        fun addOnId(type: DrAddOnType): String = ADD_ON_PREFIX + type.name

        internal fun today(): Long = Calendar.getInstance().let { it.get(Calendar.YEAR) * 1000L + it.get(Calendar.DAY_OF_YEAR) }

        private fun nextDayStart(): Long = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
    }
}
