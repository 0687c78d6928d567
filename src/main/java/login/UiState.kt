/*
 * Each state after Loading mirrors one LoginResponse status and carries the fields that status
 * uses.
 */
package login

import com.zalvara.android.data.network.models.AuthData

/** What the splash screen shows while a Google sign-in goes through login. */
sealed class UiState {
    object Idle : UiState()
    object Loading : UiState()
    object LoginSuccess : UiState()
    /**
     * Carries the access token with the URL, since fetching the stop-page overview needs it as the
     * Authorization header.
     */
    data class RogRedirect(val rogUrl: String, val accessToken: String) : UiState()
    data class IncompleteProfile(val redirectUrl: String) : UiState()
    data class WaitingProfile(val statusHeader: String?, val statusMessage: String?) : UiState()
    data class DeactivatedProfile(val title: String?, val message: String?) : UiState()
    data class GoogleRegistration(val reference: String?) : UiState()
    data class ShowSnackBar(val message: String) : UiState()
    data class UnsupportedVersion(val forceUpdate: Boolean) : UiState()
    data class ErrorOccurred(val isRetryable: Boolean) : UiState()
    /**
     * Holds the auth data of a "login" answer until the member confirms the login in the dialog.
     */
    data class ShowLoginDialog(val authData: AuthData) : UiState()
}
