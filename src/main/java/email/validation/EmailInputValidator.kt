package email.validation

import app.profilecard.IStringConstants
import app.tracking.email.IEmailVerificationTracker
import com.zalvara.android.tracking.EmailInputValidityEvent
import com.zalvara.android.utils.stringloader.IStringLoader
import java.util.regex.Pattern

class EmailInputValidator(
    private val stringLoader: IStringLoader,
    private val stringConstants: IStringConstants,
    private val tracker: IEmailVerificationTracker,
) : InputValidator {
    /**
     * @param emailPattern is a pattern of emails that we'll accept through the app
     * ^ indicates start of pattern | e.g. - abc
     * $ indicates end of pattern | e.g. - .com
     * something like
     * abc@aa.com, abc.g@hms.co.in, 1ab@cs.abc, abc.aw.wen@s4.ca has a common REGEX
     *
     * Note - To apply the pattern on the string, you need to create a [Matcher] object,
     * and use the find() method.
     */
    private val emailPattern: Pattern =
    Pattern.compile(
        "^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$",
        Pattern.CASE_INSENSITIVE
    )

    /**
     * This function takes in a [EmailInput] request and returns an output for the same
     * if the email is blank or doesn't match the pattern - we return a failure with the message mb17
     * else we return a success
     *
     */
    private fun validateEmail(
        request: EmailInput
    ): ValidationResult {
        // Check if email is blank
        if (request.email.isEmpty()) {
            // Track the interaction
            tracker.trackEmailInputValidity(
                emailInputValidityEvent = EmailInputValidityEvent.email_input_validity_fail_blank,
                sourceProduct = request.source
            )

            // Return a failure with the invalid email message
            return ValidationFailure(
                stringLoader.getStringResource(stringConstants.mb17())
            )
        }

        // Check against the common pattern of emails
        // use the find function which will check if the pattern is similar to the requested
        // string
        if (!emailPattern.matcher(request.email).find()){
            // Track the interaction
            tracker.trackEmailInputValidity(
                emailInputValidityEvent = EmailInputValidityEvent.email_input_validity_fail_pattern,
                sourceProduct = request.source
            )

            // Return a failure with the invalid email message
            return ValidationFailure(
                stringLoader.getStringResource(stringConstants.mb17())
            )
        }

        // Track the interaction
        tracker.trackEmailInputValidity(
            emailInputValidityEvent = EmailInputValidityEvent.email_input_validity_sucess,
            sourceProduct = request.source
        )

        // Else validation is successful
        return ValidationSuccess
    }

    override fun validate(requestDTO: ValidationRequest): ValidationResult {

        // Used as an expression over a sealed type, so adding a ValidationRequest subtype breaks
        // compilation until it is handled here.
        return when(requestDTO) {
            is EmailInput -> validateEmail(requestDTO)
        }
    }

}
