/*
 * The screen's states form a plain abstract hierarchy rather than a sealed one, so a `when` over
 * them needs an else branch. Number request, OTP send and OTP verify each come as a loading,
 * success and error triple that carries `loading` and `verified` flags. The view-case states
 * (first registration, verify click, hide later, stop page, verified, gamification) carry only
 * texts and visibilities.
 */
package numberverification

import com.zalvara.android.data.network.models.ROGOverviewModel

/** What the number verification screen shows; one subclass per request result or screen case. */
abstract class NumberVerificationState

/**
 * Has no fields and no equals override, so two instances are never equal; only a type check tells
 * this state apart.
 */
class InitialMergedState : NumberVerificationState()

/**
 * The request triples repeat the same visibility fields, so the screen can render each result with
 * one code path.
 */
data class NumberRequestLoadingState(val apiLoaderVisibility: Boolean, val enterOtpLayoutVisibility: Boolean, val helpText: String,
    val submitNumberButtonVisibility: Boolean, val changeNumberVisibility: Boolean, val loading: Boolean, val verified: Boolean) : NumberVerificationState()

data class NumberRequestSuccessState(val apiLoaderVisibility: Boolean, val enterOtpLayoutVisibility: Boolean, val helpText: String,
    val submitNumberButtonVisibility: Boolean, val changeNumberVisibility: Boolean, val loading: Boolean, val verified: Boolean) : NumberVerificationState()

/**
 * `errorMessage` may be null, so the screen needs its own fallback text for that case.
 */
data class NumberRequestErrorState(val apiLoaderVisibility: Boolean, val enterOtpLayoutVisibility: Boolean, val helpText: String,
    val submitNumberButtonVisibility: Boolean, val changeNumberVisibility: Boolean, val errorMessage: String?,
    val loading: Boolean, val verified: Boolean) : NumberVerificationState()

data class OtpSendLoadingState(val showProgress: Boolean, val loading: Boolean, val verified: Boolean) : NumberVerificationState()

data class OtpSendSuccessState(val showEnterVerifyNumberLayout: Boolean, val loading: Boolean, val verified: Boolean) : NumberVerificationState()

/**
 * `apiLoaderVisibility` is the only layout field here; the error leaves every other view as it
 * was.
 */
data class OtpSendErrorState(val apiLoaderVisibility: Boolean, val errorMessage: String?, val loading: Boolean, val verified: Boolean) : NumberVerificationState()

data class VerifyOtpLoadingState(val showVerifyOtpVisibility: Boolean, val loading: Boolean, val verified: Boolean) : NumberVerificationState()

/**
 * `verificationDone` is separate from `verified`, so the verify result and the stored flag can be
 * carried apart.
 */
data class VerifyOtpSuccessState(val verificationDone: Boolean, val loading: Boolean, val verified: Boolean) : NumberVerificationState()

data class VerifyOtpErrorState(val verificationDone: Boolean, val errorMessage: String?, val loading: Boolean, val verified: Boolean) : NumberVerificationState()

/**
 * The model may be null even on success; callers must check it before reading it.
 */
data class OverviewSuccessState(val overviewModel: ROGOverviewModel?) : NumberVerificationState()

/**
 * Like InitialMergedState, it has no data and no equality, so it is matched by type only.
 */
class OverviewErrorState : NumberVerificationState()

data class FirstTimeRegViewState(val helpText: String, val changeSubmitNumberButtonVisiblity: Boolean, val disableUpdateButton: Boolean,
    val callMeResendLayoutVisibility: Boolean, val loading: Boolean, val verified: Boolean) : NumberVerificationState()

/**
 * It has exactly the same fields as StopPageViewState; the two are told apart only by their class.
 */
data class VerifyClickViewState(val verifyMessageText: String, val resendLayoutVisibility: Boolean, val verifyButtonVisiblity: Boolean,
    val helpTextLeft: Boolean, val verifyMessageTextLeft: Boolean, val enterManuallyButtonVisibility: Boolean) : NumberVerificationState()

data class HideLaterViewState(val helpText: String, val enterManuallyButtonVisibility: Boolean, val verifyButtonVisiblity: Boolean,
    val verifyMessageTextLeft: Boolean, val helpTextLeft: Boolean) : NumberVerificationState()

data class StopPageViewState(val verifyMessageText: String, val resendLayoutVisibility: Boolean, val verifyButtonVisiblity: Boolean,
    val helpTextLeft: Boolean, val verifyMessageTextLeft: Boolean, val enterManuallyButtonVisibility: Boolean) : NumberVerificationState()

/**
 * This is the only state that carries `verifiedLayoutVisibility`.
 */
data class NumberVerifiedViewState(val enterOtpLayoutVisibility: Boolean, val submitNumberButtonVisibility: Boolean, val helpText: String,
    val verifyButtonVisiblity: Boolean, val resendLayoutVisibility: Boolean, val verifiedLayoutVisibility: Boolean,
    val changeNumberVisibility: Boolean, val apiLoaderVisibility: Boolean) : NumberVerificationState()

data class GamificationViewState(val helpText: String, val enterOtpLayoutVisibility: Boolean, val disableUpdateButton: Boolean,
    val callMeResendLayoutVisibility: Boolean, val submitNumberButtonVisibility: Boolean,
    val changeSubmitNumberButtonVisiblity: Boolean) : NumberVerificationState()
