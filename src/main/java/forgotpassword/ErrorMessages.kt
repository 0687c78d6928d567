package forgotpassword

/** The forgot-password screen's own error texts. */
object ErrorMessages {
    fun emptyEmailOrPhone(): String = "Please enter your registered mobile no. or email ID"

    fun generic(): String = "Something went wrong. Please try again."
}
