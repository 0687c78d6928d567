package splash

import androidx.lifecycle.LiveData
import com.zalvara.android.data.network.models.AuthData
import com.zalvara.android.tracking.LoginFromHomescreenEvent
import login.UiState

/** What the splash screen asks of its view model: Google login, tracking and the visitor's session. */
interface AchievementSplashViewModel {
    val uiState: LiveData<UiState>

    fun getExperimentSession(): ExperimentSession?

    /** The parameters a stop-page overview is asked for with. */
    fun getRogReviewParameters(): Map<String, String>

    fun connectGoogleAccount(params: Map<String, String>)

    fun loginWithAuthData(authData: AuthData)

    fun onLoginSuccess()

    fun onResumed()

    fun logEvent(event: LoginFromHomescreenEvent)
}
