package rm0

import androidx.lifecycle.ViewModel
import com.shaaditech.helpers.view.connector.FlowVMConnector
import com.zalvara.kmm.registration.presentation.page2_viewmodel.IPage2ViewModel.Landing
import fm0.RegInputDataHolder
import kh0.ExperimentTracker
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import javax.inject.Inject

/**
 * Registration page 2's steps: starts on the first sub-page, moves to the step asked for, goes
 * one step back on back, and on the first step asks before leaving (once at a time). Leaving
 * drops the registration session, so a new registration starts a new one.
 */
class RegistrationPage2ViewModel @Inject constructor(
    private val regInputDataHolder: RegInputDataHolder,
    private val tracker: ExperimentTracker
) : ViewModel(), FlowVMConnector.FlowViewModel<RegistrationPage2State, RegistrationPage2Event> {

    private val state = MutableStateFlow<RegistrationPage2State>(RegistrationPage2State.Loading)
    private val events = Channel<RegistrationPage2Event>(Channel.BUFFERED)
    private var dialogShowing = false

    override fun stateFlow(): Flow<RegistrationPage2State> = state

    override fun eventFlow(): Flow<RegistrationPage2Event> = events.receiveAsFlow()

    fun dispatch(action: RegistrationPage2Action) {
        when (action) {
            // A recreated screen keeps the step it was on.
            is RegistrationPage2Action.Init -> if (state.value == RegistrationPage2State.Loading) land(Landing.Page1)
            is RegistrationPage2Action.NavigateTo -> land(action.landing)
            RegistrationPage2Action.LandingSelected -> tracker.track(
                mapOf("event_type" to EVENT_TYPE, "action" to "step_selected")
            )
            RegistrationPage2Action.BackPressed -> back()
            RegistrationPage2Action.DialogShown -> dialogShowing = true
            RegistrationPage2Action.DialogDismissed -> dialogShowing = false
            RegistrationPage2Action.CancelConfirmed -> {
                dialogShowing = false
                regInputDataHolder.clear()
                tracker.track(mapOf("event_type" to EVENT_TYPE, "action" to "registration_cancelled"))
            }
        }
    }

    private fun back() {
        when ((state.value as? RegistrationPage2State.Landed)?.landing) {
            Landing.Page3 -> land(Landing.Page2)
            Landing.Page2 -> land(Landing.Page1)
            else -> if (!dialogShowing) events.trySend(RegistrationPage2Event.ShowCancelDialog)
        }
    }

    private fun land(landing: Landing) {
        state.value = RegistrationPage2State.Landed(landing)
    }

    private companion object {
        const val EVENT_TYPE = "registration_page2"
    }
}
