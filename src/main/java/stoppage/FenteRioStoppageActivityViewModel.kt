/*
 * Decides, from the current event's schedule and locally stored flags, whether a stoppage screen
 * shows an FYI prompt, a join-now prompt or nothing, and reports that choice as one-off view
 * states. Screen actions enter through add, or through onAction and fetchLiveEvent, which map onto
 * it. Load fetches event details and copies the start, end, slug and paywall data into fields.
 * Refresh, Retry and notification clicks run a delayed verification that fetches the details only
 * if they are not yet verified. canShowFenteRioStoppage reads those fields and the cached
 * metadata, so it gives meaningful answers only after getEventStatus has filled them. Button and
 * shown actions send requests to the stoppage repository and update the same event stream with
 * loading and result states.
 */
package stoppage

import androidx.lifecycle.viewModelScope
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.persistable_preferences.IPersistablePreferencesHelper
import com.zalvara.android.feature.wellavel.data.wellavel_event_details_widget.repository.network.model.FenteRioStoppageMetadata
import com.zalvara.android.feature.wellavel.data.wellavel_stoppage.network.FenteRioStoppageRequest
import com.zalvara.android.feature.wellavel.presentation.wellavel_event_listing.fragment.FenteRioOnboardingData
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.activity.FYIStoppageData
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.activity.JoinNowStoppageData
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.activity.StoppageItem
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.viewmodel.FenteRioNotificationSource
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.viewmodel.FenteRioNotificationType
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.viewmodel.FenteRioStoppageActions
import com.zalvara.android.feature.wellavel.presentation.wellavel_stoppage_bottom_sheet.viewmodel.FenteRioStoppageType
import com.zalvara.android.utils.AppCoroutineDispatchers
import notifications.StoppageNotifications
import notifications.isEnabled
import eventmodel.EventDetailsModel
import eventwidget.EventDetailsWidgetRepository
import tracking.ShaadiLiveTracking
import tracking.ShaadiLiveTrackingEvents
import stoppagerepository.FenteRioStoppageRepository
import eventstate.EventDetailsMapperInput
import eventstate.EventState
import eventstate.EventStatusMapper
import eventstate.MapEventDetailsToEventState
import date.DateProvider
import logging.ErrorLogger
import liveaction.LiveEventAction
import base.BaseViewModel
import staticcontent.StaticContentRepository
import detailsmapper.ShaadiLiveDetailsMapper
import java.util.Calendar
import javax.inject.Inject
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.Flow
import mvi.MviModel
import shaadilivestoppage.FenteRioStoppageAction
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FenteRioStoppageActivityViewModel @Inject constructor(
    private val appCoroutineDispatchers: AppCoroutineDispatchers,
    private val eventDetailsWidgetRepository: EventDetailsWidgetRepository,
    private val appPreferenceHelper: IPreferenceHelper,
    private val dateProvider: DateProvider,
    private val fenteRioStoppageRepository: FenteRioStoppageRepository,
    private val fenteRioTracking: ShaadiLiveTracking,
    private val fenteRioStaticContentRepository: StaticContentRepository,
    private val persistablePreferencesHelper: IPersistablePreferencesHelper,
    private val mapEventDetailsToEventState: MapEventDetailsToEventState,
    private val errorLogger: ErrorLogger,
) : BaseViewModel<StoppageModel, StoppageViewState>(), EventStatusMapper, MviModel<StoppageModel, StoppageViewState> {

    override val states: Flow<StoppageModel> get() = state.asFlow()

    /** The stoppage's one-off events, as the screens' MviBinder reads them. */
    override val events: Flow<StoppageViewState> get() = event.asFlow()


    /**
     * Start and end are treated as seconds: canShowFenteRioStoppage converts the start with
     * TimeUnit.SECONDS, and the end minus 900 is fifteen minutes. Both stay 0 until getEventStatus
     * sees a pre-event or live state.
     */
    private var eventStartMillis: Long = 0
    private var eventEndMillis: Long = 0
    private var eventSlug: String? = null
    /**
     * Copied from the latest pre-event or live details and passed on as the monetised and
     * free-trial flags of the FYI and join-now data.
     */
    private var hasPaywall: Boolean = false
    private var isEligible: Boolean = false
    /**
     * getEventStatus overwrites this on each pre-event or live result, and it feeds
     * showDeductionQuota of the join-now data.
     */
    var hasSubscription: Boolean = false
    /**
     * verifyAndShowStoppage cancels the previous job before it starts another.
     */
    private var verifyJob: Job? = null

    /**
     * Flips to true once, the first time event details map to a pre-event or live state; after
     * that, verification skips the fetch and reuses the stored fields.
     */
    private val eventVerified = AtomicBoolean(false)

    /**
     * Starts as the preference snapshot taken at construction and is replaced on each emission of
     * the metadata flow once observeMetadataFromLocal runs; saveMetadata writes the preferences,
     * not this field.
     */
    private var metadata = appPreferenceHelper.fenteRioStoppageMetadata

    /**
     * Returns the first stoppage that applies, checking FYI, then JoinNow, then Nothing. It also
     * posts ShowPaywall or NoStoppage and may schedule notifications, so every caller triggers
     * these side effects.
     */
    private suspend fun canShowFenteRioStoppage(): FenteRioStoppageType {
        val currentMetadata = metadata
        // start of the event's day, in seconds
        val calendar = Calendar.getInstance()
        // Converts the start to milliseconds for Calendar in the device's default time zone, then
        // keeps only its date with the clock set to 00:00:00.
        calendar.timeInMillis = TimeUnit.SECONDS.toMillis(eventStartMillis)
        calendar.set(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH),
            0,
            0,
            0
        )
        val startOfEventDay = TimeUnit.MILLISECONDS.toSeconds(calendar.timeInMillis)
        // The FYI window runs from midnight of the event day to the start, both inclusive.
        // Example: with a start at 18:00, FYI not yet shown and now at 10:00 that day, this
        // returns FYI; at exactly 18:00 FYI still wins over JoinNow.
        if (!currentMetadata.hasFYIStoppageShown and isInRange(startOfEventDay, eventStartMillis, dateProvider.now())) {
            return FenteRioStoppageType.FYI
        }
        // The paywall state is posted whether or not a JoinNow stoppage follows, so it is posted
        // during the join-now window even after that stoppage has already been shown.
        val showPaywall = isJoinNowTime()
        // Setting a LiveData value off the main thread throws, and checkAndShowNotification can
        // reach this from any coroutine.
        withContext(appCoroutineDispatchers.main) {
            event.value =
                if (showPaywall) StoppageViewState.ShowPaywall else StoppageViewState.NoStoppage
        }
        // Example: with a start at 18:00 and an end at 20:00, the join-now window is 18:00 to
        // 19:45 inclusive, so at 19:00 with JoinNow unseen this returns JoinNow.
        if (!currentMetadata.hasJoinNowStoppageShown and showPaywall) {
            return FenteRioStoppageType.JoinNow
        }
        // Past the deadline (after 19:45 in the example) no stoppage applies, and notifications
        // are scheduled unless they are already scheduled.
        if (dateProvider.now() > getNotificationDeadline()) {
            scheduleStoppageNotifications()
        }
        return FenteRioStoppageType.Nothing
    }

    private fun scheduleStoppageNotifications() {
        // Scheduling is skipped when notifications are already scheduled. Repeated calls from
        // getEventStatus and canShowFenteRioStoppage therefore schedule each item once.
        if (StoppageNotifications.isScheduled()) return
        StoppageNotifications.schedule(StoppageItem.WELLAVEL_JOIN_NOW)
        StoppageNotifications.schedule(StoppageItem.WELLAVEL_FYI)
    }

    // 15 minutes before the event end time, in seconds
    private fun getNotificationDeadline() = (eventEndMillis - 900L)

    /**
     * Takes the first event-details emission once. For pre-event or live states only, it copies
     * the schedule and paywall data into the fields that canShowFenteRioStoppage reads; other
     * states change nothing, and a null emission returns at once.
     */
    private suspend fun getEventStatus() {
        val eventDetails = eventDetailsWidgetRepository.getEventDetails().first() ?: return
        // The mapping time comes from dateProvider.timestamp() here, while maybeShowCoachmark maps
        // without one.
        val result = mapEventDetailsToEventState.map(
            EventDetailsMapperInput(eventDetails, this, dateProvider.timestamp())
        ).result()
        if (result is EventState.PreEventState || result is EventState.EventLiveState) {
            // compareAndSet keeps this a one-way switch even when Load and a verification reach it
            // on different dispatchers.
            eventVerified.compareAndSet(false, true)
            // set data according to the event details.
            eventEndMillis = eventDetails.event().schedule().endMillis()
            eventStartMillis = eventDetails.event().schedule().startMillis()
            eventSlug = result.slug()
            hasPaywall = eventDetails.event().hasPaywall()
            isEligible = result.isEligible()
            hasSubscription = result.hasSubscription()

            val eventId = eventDetails.event().eventId()
            // A missing or different stored id means a new event: both shown flags reset to false
            // so each stoppage can appear once for it, and notifications are scheduled. The same
            // id keeps the flags.
            if (metadata.eventId == null || eventId != metadata.eventId) {
                appPreferenceHelper.fenteRioStoppageMetadata =
                    FenteRioStoppageMetadata(
                        hasFYIStoppageShown = false,
                        hasJoinNowStoppageShown = false,
                        eventId = eventId,
                    )
                scheduleStoppageNotifications()
            }
            // Starts a collector on viewModelScope that mirrors the stored metadata into the
            // metadata field.
            observeMetadataFromLocal()
            maybeShowCoachmark(eventDetails)
            withContext(appCoroutineDispatchers.main) {
                // A stoppage that applies is not displayed here: FYI cancels both notifications
                // and JoinNow only its own, then Dismiss is sent. Displaying happens in
                // verifyAndShowStoppage.
                when (canShowFenteRioStoppage()) {
                    FenteRioStoppageType.FYI -> {
                        deleteNotifications()
                        event.value = StoppageViewState.Dismiss
                    }

                    FenteRioStoppageType.JoinNow -> {
                        StoppageNotifications.cancel(StoppageItem.WELLAVEL_JOIN_NOW)
                        event.value = StoppageViewState.Dismiss
                    }

                    else -> { /* no-op */
                    }
                }
            }
        }
    }

    /**
     * True while now lies between the start and fifteen minutes before the end, with both ends
     * included.
     */
    private fun isJoinNowTime(): Boolean {
        return isInRange(eventStartMillis, getNotificationDeadline(), dateProvider.now())
    }

    private fun observeMetadataFromLocal() {
        appPreferenceHelper.getFenteRioStoppageMetadataFlow(appCoroutineDispatchers.diskIO)
            .onEach { metadata = it }
            .launchIn(viewModelScope)
    }

    private fun onJoinNowClicked(showPaywall: Boolean) {
        // Loading is set with a direct assignment, so this must run on the main thread.
        event.value = StoppageViewState.Loading
        val request = FenteRioStoppageRequest(
            FenteRioStoppageType.JoinNow.stoppageType,
            FenteRioStoppageActions.JOIN_NOW.value,
            metadata.eventId.toString()
        )
        // The join-now request is sent without reading its response, in parallel with the content
        // load below.
        viewModelScope.launch(appCoroutineDispatchers.main) {
            fenteRioStoppageRepository.send(request)
        }
        try {
            viewModelScope.launch(appCoroutineDispatchers.main) {
                // Takes only the first static-content emission and maps its FAQs and helpline
                // number into the onboarding data.
                val details = fenteRioStaticContentRepository.getDetailPageContent().first()
                val data = FenteRioOnboardingData(
                    eventFenteRioEventOnboardingVideos = details.eventFenteRioEventOnboardingVideos,
                    shortOnboardingVideos = details.shortOnboardingVideos,
                    pastGlimpseVideos = details.pastGlimpseVideos,
                    faqDetails = ShaadiLiveDetailsMapper.toFaqDetails(details.faqs),
                    footerDetails = ShaadiLiveDetailsMapper.toFooterDetails(details.fenteRioHelplineNumber)
                )
                // metadata.eventId must be non-null by now, since !! throws otherwise. showPaywall
                // comes unchanged from the JoinNowClicked action.
                sendViewState(
                    StoppageViewState.JoinNowDetails(
                        metadata.eventId!!,
                        details.eventUrl,
                        data,
                        showPaywall
                    )
                )
            }
        } catch (e: Exception) {
            event.value = StoppageViewState.Idle
            e.printStackTrace()
        }
    }

    /**
     * Each argument left out keeps the current metadata value, and a null eventId keeps the stored
     * id, so this cannot clear it. Example: saveMetadata(hasFYIStoppageShown = true) marks FYI as
     * shown and keeps the join-now flag and the id.
     */
    fun saveMetadata(
        hasJoinNowStoppageShown: Boolean = metadata.hasJoinNowStoppageShown,
        hasFYIStoppageShown: Boolean = metadata.hasFYIStoppageShown,
        eventId: Int? = null,
    ) {
        appPreferenceHelper.fenteRioStoppageMetadata = FenteRioStoppageMetadata(
            hasFYIStoppageShown = hasFYIStoppageShown,
            hasJoinNowStoppageShown = hasJoinNowStoppageShown,
            eventId = eventId ?: metadata.eventId
        )
    }

    private fun onUserAction(type: FenteRioStoppageType, action: FenteRioStoppageActions) {
        // postValue allows the call from any thread. viewModelScope.launch runs on the main
        // dispatcher by default, which the direct Idle assignment below relies on before the
        // outcome is posted.
        event.postValue(StoppageViewState.Loading)
        try {
            val request = FenteRioStoppageRequest(
                type.stoppageType,
                action.value,
                metadata.eventId.toString()
            )
            viewModelScope.launch {
                val response = fenteRioStoppageRepository.send(request)
                event.value = StoppageViewState.Idle
                // Success carries the action that was sent; failure carries no detail.
                if (response.isSuccessful()) {
                    event.postValue(StoppageViewState.ActionSuccess(action))
                } else {
                    event.postValue(StoppageViewState.ActionFailed)
                }
            }
        } catch (e: Exception) {
            errorLogger.log(e)
        }
    }

    private fun deleteNotifications() {
        StoppageNotifications.cancel(StoppageItem.WELLAVEL_JOIN_NOW)
        StoppageNotifications.cancel(StoppageItem.WELLAVEL_FYI)
    }

    /**
     * Maps each listed notification source to its tracking name; any other source tracks nothing.
     */
    private fun trackNotificationClick(source: FenteRioNotificationSource) {
        when (source) {
            FenteRioNotificationSource.FYI_PRE_STOPPAGE -> trackEvent("wellavel_fyi_stoppage_local_notification_clicked")
            FenteRioNotificationSource.JOIN_NOW_PRE_STOPPAGE -> trackEvent("wellavel_join_now_stoppage_local_notification_clicked")
            FenteRioNotificationSource.FYI_OPT_IN_CLICK -> trackEvent("wellavel_count_me_in_notification_clicked")
            FenteRioNotificationSource.FYI_OPT_OUT_CLICK -> trackEvent("wellavel_fyi_maybe_later_notification_clicked")
            FenteRioNotificationSource.JOIN_NOW_OPT_OUT_CLICK -> trackEvent("wellavel_join_now_maybe_later_notification_clicked")
            else -> { /* no - op */
            }
        }
    }

    /**
     * Reports a shown stoppage to the repository in the background. The response is not read and
     * no view state changes.
     */
    private fun trackStoppageShown(actions: FenteRioStoppageActions, type: FenteRioStoppageType) {
        try {
            val request =
                FenteRioStoppageRequest(
                    type.stoppageType,
                    actions.value,
                    metadata.eventId.toString()
                )
            viewModelScope.launch {
                fenteRioStoppageRepository.send(request)
            }
        } catch (e: Exception) {
            errorLogger.log(e)
        }
    }

    private fun maybeShowCoachmark(eventDetails: EventDetailsModel) {
        // Once the persistent flag is set, the coachmark is never considered again; this method
        // reads the flag but does not set it.
        if (persistablePreferencesHelper.hasShownFenteRioCoachmark) return
        val state = mapEventDetailsToEventState.map(EventDetailsMapperInput(eventDetails, this))
        val result = state.result()
        // Applies before the event or after it ends, never while it is live, and only when the
        // start is not negative.
        val shouldShowCoachmark = (result is EventState.PreEventState || result is EventState.EventEndedState) &&
                eventDetails.event().schedule().startMillis() >= 0
        if (shouldShowCoachmark) {
            event.postValue(StoppageViewState.ShowCoachmark)
        }
    }

    /**
     * Used for Refresh, Retry and notification clicks: it waits one second, fetches details if
     * they are not yet verified, stops if notifications are scheduled or enabled, and otherwise
     * shows the stoppage that applies.
     */
    private fun verifyAndShowStoppage() {
        verifyJob?.cancel()
        verifyJob = viewModelScope.launch(appCoroutineDispatchers.main) {
            try {
                // If a getEventStatus started by Load sets eventVerified within this second, the
                // fetch below is skipped.
                delay(1000)
                if (!eventVerified.get()) {
                    withContext(appCoroutineDispatchers.diskIO) { getEventStatus() }
                }
                // cancel() marks the job cancelled, and the next ensureActive throws
                // CancellationException, which ends the chain; as an Exception it lands in the
                // catch below.
                if (StoppageNotifications.isScheduled()) cancel()
                ensureActive()
                // When notifications are enabled, only the channel is created and the chain stops,
                // so the stoppage is shown only when notifications are neither scheduled nor
                // enabled.
                if (StoppageNotifications.isEnabled()) {
                    StoppageNotifications.createChannel()
                    cancel()
                }
                ensureActive()
                // canShowFenteRioStoppage runs again here and repeats its paywall post and
                // scheduling side effects.
                when (canShowFenteRioStoppage()) {
                    FenteRioStoppageType.FYI -> {
                        sendViewState(
                            StoppageViewState.ShowFyi(
                                FYIStoppageData(
                                    isMonetized = hasPaywall,
                                    isFreeTrail = isEligible,
                                    paymentSource = "sl_fyistoppage_paywall",
                                    startTime = eventSlug
                                )
                            )
                        )
                    }

                    FenteRioStoppageType.JoinNow -> {
                        sendViewState(
                            StoppageViewState.ShowJoinNow(
                                JoinNowStoppageData(
                                    isMonetized = hasPaywall,
                                    isFreeTrial = isEligible,
                                    paymentSource = "sl_joinnowstoppage_paywall",
                                    showDeductionQuota = hasSubscription,
                                    endTime = eventEndMillis
                                )
                            )
                        )
                    }

                    FenteRioStoppageType.Nothing -> sendViewState(StoppageViewState.NoStoppage)
                    else -> { /* no-op */
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                verifyJob?.cancel()
                verifyJob = null
            }
        }
    }

    /**
     * Tags every tracking event with the cached event id, which is null until metadata holds one.
     */
    fun trackEvent(eventName: String) {
        fenteRioTracking.track(
            ShaadiLiveTrackingEvents.FenteRioTrackingEvent(
                name = eventName,
                eventId = metadata.eventId
            )
        )
    }

    fun add(action: StoppageAction) {
        when (action) {
            is StoppageAction.NotificationClicked -> {
                trackNotificationClick(action.source)
                verifyAndShowStoppage()
            }

            // Load fetches at once on diskIO, without the one-second wait or the notification
            // checks, so it can dismiss stoppages but never shows one.
            StoppageAction.Load -> viewModelScope.launch(appCoroutineDispatchers.diskIO) { getEventStatus() }
            StoppageAction.Refresh, StoppageAction.Retry -> verifyAndShowStoppage()
            is StoppageAction.JoinNowClicked -> onJoinNowClicked(action.value)
            is StoppageAction.TrackShown -> trackStoppageShown(action.actions, action.type)
            is StoppageAction.UserAction -> onUserAction(action.type, action.actions)
        }
    }

    /**
     * Loads the member's current event for a stoppage screen, so that its actions carry the
     * event's id: at once when [goNow], else after the one-second settle of a refresh.
     */
    fun fetchLiveEvent(goNow: Boolean) {
        add(if (goNow) StoppageAction.Load else StoppageAction.Refresh)
    }

    /**
     * Returns FYI or JoinNow under the same windows the screen uses and logs a send event, or
     * returns null when nothing applies. It also carries all side effects of
     * canShowFenteRioStoppage.
     */
    suspend fun checkAndShowNotification(): FenteRioNotificationType? {
        return when (canShowFenteRioStoppage()) {
            FenteRioStoppageType.FYI -> {
                trackEvent("wellavel_fyi_stoppage_local_notification_send")
                FenteRioNotificationType.FYI
            }

            FenteRioStoppageType.JoinNow -> {
                trackEvent("wellavel_join_now_stoppage_local_notification_send")
                FenteRioNotificationType.JoinNow
            }

            else -> null
        }
    }

    /**
     * Inclusive on both ends: isInRange(10, 20, 20) is true and isInRange(10, 20, 21) is false.
     */
    private fun isInRange(start: Long, end: Long, value: Long): Boolean {
        return start <= value && value <= end
    }

    /** The home screen's actions, as this model's own. */
    fun onAction(action: FenteRioStoppageAction) = add(
        when (action) {
            FenteRioStoppageAction.Init -> StoppageAction.Load
            // Check and refresh both take the delayed verification path, while Init loads
            // immediately.
            FenteRioStoppageAction.CheckStoppage, FenteRioStoppageAction.Refresh -> StoppageAction.Refresh
            is FenteRioStoppageAction.FromNotification -> StoppageAction.NotificationClicked(action.source)
        }
    )

    /** Marks the last event as handled, so that a screen observing again does not act on it twice. */
    fun consumeEvent() {
        // Only the screen-facing stream is reset; the stored metadata and running jobs are
        // untouched.
        event.value = StoppageViewState.Idle
    }

    /**
     * Live-event actions are accepted but ignored.
     */
    override fun onAction(action: LiveEventAction) {
        /* no-op */
    }

}
