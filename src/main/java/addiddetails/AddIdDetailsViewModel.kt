/*
 * Runs the ID details form as a model of states and one-off events: dispatch takes each intent,
 * field and button states go out on a replayed flow, and messages, errors and navigation go out
 * once each through a channel. A submit checks the number and name locally, and only when both
 * pass does it call the Aadhaar start endpoint; the answer becomes an event that opens the vendor
 * page with callback and cancel addresses carrying the started check's id.
 */
package addiddetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.digitalid.mapping.toAadhaarVerificationData
import com.zalvara.android.feature.digital_id_verification.IdOption
import com.zalvara.android.feature.digital_id_verification.data.verify_digital_id.repository.network.DigitalIdApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import mvi.MviModel
import retrofit2.HttpException
import java.io.IOException

/**
 * The ID details form: checks the number and name, then starts the vendor's Aadhaar check on the
 * backend and opens its page; a member already verified leaves at once.
 */
class AddIdDetailsViewModel(private val api: DigitalIdApi, private val memberLogin: String) : ViewModel(),
    MviModel<AddIdDetailsState, AddIdDetailsEvent> {

    /**
     * Two replayed values let a new collector get both the latest field state and the latest
     * button state, which come out in pairs.
     */
    private val stateFlow = MutableSharedFlow<AddIdDetailsState>(replay = 2)
    override val states: Flow<AddIdDetailsState> = stateFlow
    private val eventChannel = Channel<AddIdDetailsEvent>(Channel.BUFFERED)
    override val events: Flow<AddIdDetailsEvent> = eventChannel.receiveAsFlow()

    /**
     * Init and IdOptionChanged set this and the source the same way and show an empty form.
     */
    var currentIdOption: IdOption = IdOption.AADHAAR
        private set
    private var source = ""

    fun dispatch(intent: AddIdDetailsIntent) {
        when (intent) {
            is AddIdDetailsIntent.Init -> {
                currentIdOption = intent.idOption
                source = intent.source
                showForm()
            }
            is AddIdDetailsIntent.IdOptionChanged -> {
                currentIdOption = intent.idOption
                source = intent.source
                showForm()
            }
            is AddIdDetailsIntent.Submit -> submit(intent)
            // The form's reset is left to the screen, which gets it as an event.
            AddIdDetailsIntent.ChangeIdClicked -> send(ResetFormEvent)
            AddIdDetailsIntent.InfoClicked -> send(MessageEvent(INFO))
            AddIdDetailsIntent.HelpClicked -> send(MessageEvent(HELP))
        }
    }

    private fun showForm() {
        stateFlow.tryEmit(DualFieldState())
        stateFlow.tryEmit(IdleButtonState(true))
    }

    private fun submit(intent: AddIdDetailsIntent.Submit) {
        // Spaces are dropped before checking, so "1234 5678 9012" becomes "123456789012", twelve
        // digits, and passes.
        val number = intent.number.filterNot(Char::isWhitespace)
        val fields = DualFieldState(
            numberError = if (number.length == 12 && number.all(Char::isDigit)) null else NUMBER_ERROR,
            nameError = if (intent.name.isBlank()) NAME_ERROR else null,
        )
        // The field state goes out even when both fields pass, clearing any earlier errors on the
        // form.
        stateFlow.tryEmit(fields)
        // With any error the button state is left unchanged and nothing is sent.
        if (fields.numberError != null || fields.nameError != null) return

        stateFlow.tryEmit(LoadingButtonState)
        viewModelScope.launch {
            try {
                // The name is trimmed both for the request and for the event, so the page gets
                // what was sent.
                val start = api.initAadhaar(memberLogin, mapOf("id_type" to intent.idOption.name, "number" to number, "name" to intent.name.trim()))
                    .toAadhaarVerificationData()
                // The callback and cancel addresses each get "?id=" plus the started check's id,
                // so the page's return can be matched to this check.
                send(OpenAadhaarEvent(start.url, intent.name.trim(), number, "$CALLBACK_URL?id=${start.id}", "$CANCEL_URL?id=${start.id}"))
            } catch (e: HttpException) {
                // A 409 status is taken to mean the member is already verified; any other HTTP
                // status becomes an error with the response's message.
                send(if (e.code() == 409) AlreadyVerifiedEvent else ErrorEvent(e.message()))
            } catch (e: IOException) {
                send(ErrorEvent(e.message ?: "Network error"))
            }
            // The button is enabled again after success as well as after a caught failure.
            stateFlow.tryEmit(IdleButtonState(true))
        }
    }

    private fun send(event: AddIdDetailsEvent) {
        eventChannel.trySend(event)
    }

    companion object {
        const val NUMBER_ERROR = "Enter your 12-digit Aadhaar number"
        const val NAME_ERROR = "Enter your name as on your Aadhaar"
        const val INFO = "Your ID is used only to verify you and is never shown on your profile"
        const val HELP = "Write to help@zalvara.com for help with ID verification"
        const val CALLBACK_URL = "https://www.zalvara.com/digital-id/aadhaar/success"
        const val CANCEL_URL = "https://www.zalvara.com/digital-id/aadhaar/cancel"
    }
}
