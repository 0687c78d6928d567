package app.tracking.email

import com.zalvara.android.tracking.EmailInputValidityEvent

/** Tracks the result of each email input check with the product the member came from. */
interface IEmailVerificationTracker {
    fun trackEmailInputValidity(emailInputValidityEvent: EmailInputValidityEvent, sourceProduct: String)
}
