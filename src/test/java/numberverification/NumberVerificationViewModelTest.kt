/*
 * Robolectric tests of NumberVerificationViewModel over a real NumberVerificationLogicImpl talking
 * to the stub backend. Every state the merged LiveData emits is recorded, and step runs one
 * view-model call, idles the main looper and returns the newest state. One test verifies a number
 * with the PIN the backend stored; the other checks that server errors reach the error states and
 * that the first case sends the PIN once.
 */
package numberverification

import android.os.Looper
import com.zalvara.android.data.number_verification.RequestDataModel
import com.zalvara.android.data.number_verification.VerifyOtpRequestDataModel
import com.zalvara.android.data.preference.FakePreferenceHelper
import com.zalvara.android.data.preference.PreferenceUtil
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Backend
import start.TestNetwork

@RunWith(RobolectricTestRunner::class)
class NumberVerificationViewModelTest {
    private val backend = Backend.start()
    /**
     * The executor runs each task at once on the calling thread, so network work ends inside the
     * action and only main-looper posts remain for step to idle.
     */
    private val logic = NumberVerificationLogicImpl(TestNetwork.retrofit(backend).get(), FakePreferenceHelper(memberLogin = "ZAL1"),
        PreferenceUtil(RuntimeEnvironment.getApplication())) { it.run() }
    private val vm = NumberVerificationViewModel(logic)
    private val states = mutableListOf<NumberVerificationState>()

    /**
     * Records every emitted state in order; JUnit's new instance per test keeps the list per test.
     */
    init { vm.getMergedStateLiveData().observeForever { states += it } }

    @After
    fun stop() = backend.stop()

    /**
     * If the action emits nothing new, the previous last state is returned.
     */
    private fun step(action: () -> Unit): NumberVerificationState { action(); shadowOf(Looper.getMainLooper()).idle(); return states.last() }

    /**
     * The sent PIN is read from the only phone_verifications row; single() fails if there are none
     * or several.
     */
    private fun sentPin() = JsonParser.parseString(backend.table("phone_verifications").values.single()).asJsonObject["otp"].asString

    @Test
    fun numberIsVerifiedWithTheSentPin() {
        assertEquals(true, step { vm.postCaseType(1) } is VerifyClickViewState)
        assertEquals(true, step { vm.postNumberRequest(RequestDataModel("", "", "9876543210", "India")) } is NumberRequestSuccessState)
        assertEquals(VerifyOtpSuccessState(false, false, false), step { vm.postVerifyOtp(VerifyOtpRequestDataModel(vm.getAbcToken(), sentPin())) })
        assertEquals(true, vm.getMobileVerified())
        // An empty body is expected to give an overview whose stopPage is null.
        assertEquals(null, (step { vm.postBody(emptyMap()) } as OverviewSuccessState).overviewModel!!.rogOverviewData!!.stopPage)
    }

    @Test
    fun serverErrorsReachTheStatesAndFirstCaseSendsThePinOnce() {
        val badNumber = step { vm.postNumberRequest(RequestDataModel("", "", "123", "India")) } as NumberRequestErrorState
        assertEquals("Please enter a valid mobile number", badNumber.errorMessage)

        // The number is set directly, with no request, before case 0 sends the PIN.
        logic.setMobileNumber("9876543210")
        assertEquals(NumberRequestSuccessState(false, false, "", true, true, true, true), step { vm.postCaseType(0) })
        step { vm.postCaseType(5) }
        // Case 5 after case 0 is expected not to send another PIN, so one row remains.
        assertEquals(1, backend.table("phone_verifications").size)
        val wrongPin = step { vm.postVerifyOtp(VerifyOtpRequestDataModel(vm.getAbcToken(), "x")) } as VerifyOtpErrorState
        // The wrong PIN gives its message and leaves the number unverified.
        assertEquals(listOf("Incorrect PIN", false), listOf(wrongPin.errorMessage, vm.getMobileVerified()))
        assertEquals(OtpSendSuccessState(false, false, false), step { vm.postResendRequest(RequestDataModel(vm.getAbcToken(), "", "", "")) })
    }
}
