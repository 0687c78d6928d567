package homevm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.startup.factories.HomeUiEvent
import app.startup.factories.HomeViewModel
import app.startup.factories.StartupFactory
import com.shaaditech.helpers.view.connector.FlowVMConnector
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import notifications.AppNotificationManager
import javax.inject.Inject
import app.startup.factories.HomeEvent as StartEvent

/**
 * The home screen's view model: hands the screen's actions to HomeViewModel, which does the
 * start's work (launch extras, session check, login update, counts, resurface checks), and passes
 * on what HomeViewModel asks for together with the screen's own next steps. Events wait in a
 * channel until the screen collects them, so none raised while it is being created is lost.
 */
class HomeActivityViewModel @Inject constructor(
    startupFactory: StartupFactory,
    private val notificationManager: AppNotificationManager,
) : ViewModel(), FlowVMConnector.FlowViewModel<HomeState, HomeEvent> {

    /** The start's view model, which does the work. */
    val home: HomeViewModel = startupFactory.get()
    private val events = Channel<HomeEvent>(Channel.UNLIMITED)
    private var extras: Map<String, Any?> = emptyMap()

    init {
        viewModelScope.launch { home.eventFlow().collect { events.trySend(HomeEvent.Start(it)) } }
    }

    override fun stateFlow(): Flow<HomeState> = home.state.asFlow()

    override fun eventFlow(): Flow<HomeEvent> = events.receiveAsFlow()

    fun onAction(action: HomeAction) {
        when (action) {
            is HomeAction.NewIntent -> {
                extras = action.extras
                home.handleAction(StartEvent.SetData(action.extras, action.action))
            }
            HomeAction.Created -> {
                home.handleAction(StartEvent.Init)
                home.handleAction(StartEvent.ClearFilteredProfiles)
                home.handleAction(StartEvent.TrackAppAttributes(notificationManager.areNotificationsEnabled()))
                home.handleAction(StartEvent.SplashDownload(extras))
                home.handleAction(StartEvent.CheckUpdateAvailable)
                home.handleAction(StartEvent.CheckOnboarding)
            }
            is HomeAction.LandingStarted -> send(HomeUiEvent.LoadPromo)
            HomeAction.InitLanding -> send(HomeUiEvent.OpenMainActivity)
            HomeAction.PromoResponseLoaded, HomeAction.ShowPromo -> send(HomeUiEvent.ShowHome)
            HomeAction.TabChanged -> send(HomeUiEvent.ResetBottomNav)
            is HomeAction.AppUpdateAvailable -> if (action.available) send(HomeUiEvent.ShowUpdateDialog)
            // A first back press keeps the session (tracked as a single press unless another
            // follows); its end cancels that and ends the session.
            is HomeAction.SessionStateChanged -> {
                home.handleAction(StartEvent.BackPressed(action.active))
                if (!action.active) home.handleAction(StartEvent.EndSession)
            }
            is HomeAction.ActivityResult ->
                home.handleAction(StartEvent.ActivityResult(action.requestCode, action.resultCode))
            is HomeAction.LaunchPanel -> home.handleAction(
                StartEvent.LaunchPanel(action.panelType, action.item, action.isPromoVisible, action.hasPromoController)
            )
            is HomeAction.ResurfaceCheck -> home.handleAction(
                StartEvent.ResurfaceCheck(
                    action.check, action.profileBackFromDeepLink, action.promoPageFlag,
                    action.fromChatNotification, action.deepLinkHandled
                )
            )
            is HomeAction.ProfileBack -> home.handleAction(StartEvent.DeepLink(action.primary, action.sort))
        }
    }

    private fun send(event: HomeUiEvent) {
        events.trySend(HomeEvent.Ui(event))
    }

    /** The push's extras: the notification's open is tracked. */
    fun trackNotificationExtras(extras: Map<String, Any?>) = home.handleEntrySource(extras)

    /** The intent's extras: a push that opened the app is dismissed and its stored copies deleted. */
    fun trackIntent(intent: Map<String, Any?>) = home.clearNotificationData(intent)

    fun handleNotificationIntent(extras: Map<String, Any?>) = home.handleNotificationOpened(extras)

    fun isNotificationIntent(extras: Map<String, Any?>): Boolean = home.isFromNotification(extras)

    fun isDeepLinkAction(action: String?): Boolean = home.isViewAction(action)
}
