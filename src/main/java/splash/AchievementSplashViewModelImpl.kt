package splash

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalvara.android.data.network.models.AuthData
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.tracking.LoginFromHomescreenEvent
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import kh0.ExperimentTracker
import login.LoginApi
import login.LoginResponse
import login.UiState
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.UUID
import javax.inject.Inject

/**
 * Drives the splash screen's Google login: sends the Google account to the login endpoint and
 * turns its answer into a [UiState]. A visitor gets one experiment session, kept across launches,
 * whose bucket (A or B) follows from its id; every tracked event carries the session id.
 */
class AchievementSplashViewModelImpl @Inject constructor(
    context: Context,
    private val loginApi: LoginApi,
    private val tracker: ExperimentTracker
) : ViewModel(), AchievementSplashViewModel {

    private val preferenceHelper = AppPreferenceHelper.getInstance(context)
    private val sessionPrefs = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    private val state = MutableLiveData<UiState>(UiState.Idle)
    override val uiState: LiveData<UiState> = state

    private var lastAuth: AuthData? = null

    override fun getExperimentSession(): ExperimentSession? {
        val id = sessionPrefs.getString(KEY_SESSION_ID, null)
            ?: UUID.randomUUID().toString().also { sessionPrefs.edit().putString(KEY_SESSION_ID, it).apply() }
        return ExperimentSession(bucketFor(id), id)
    }

    override fun getRogReviewParameters(): Map<String, String> {
        val params = HashMap<String, String>()
        lastAuth?.let { params["memberlogin"] = it.memberLogin }
        getExperimentSession()?.let { params["session_id"] = it.sessionId }
        return params
    }

    override fun connectGoogleAccount(params: Map<String, String>) {
        state.value = UiState.Loading
        loginApi.login(params).enqueue(object : Callback<LoginResponse> {
            override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {
                val body = response.body()
                state.postValue(if (body == null) UiState.ErrorOccurred(true) else stateFor(body))
            }

            override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                state.postValue(UiState.ErrorOccurred(true))
            }
        })
    }

    internal fun stateFor(response: LoginResponse): UiState {
        val auth = response.authData
        return when (response.status) {
            "login" -> if (auth != null) {
                lastAuth = auth
                UiState.ShowLoginDialog(auth)
            } else UiState.ErrorOccurred(true)
            "rog" -> {
                lastAuth = auth
                val url = response.rogUrl
                if (url != null && auth != null) UiState.RogRedirect(url, auth.accessToken) else UiState.ErrorOccurred(true)
            }
            "incomplete" -> response.redirectUrl?.let { UiState.IncompleteProfile(it) } ?: UiState.ErrorOccurred(true)
            "waiting" -> UiState.WaitingProfile(response.statusHeader, response.statusMessage)
            "deactivated" -> UiState.DeactivatedProfile(response.title, response.message)
            "register" -> UiState.GoogleRegistration(response.reference)
            "unsupported" -> UiState.UnsupportedVersion(response.forceUpdate)
            else -> response.message?.let { UiState.ShowSnackBar(it) } ?: UiState.ErrorOccurred(false)
        }
    }

    /** The member confirmed: the session (member, its "abc" token and the member's facts) is stored and the member is logged in. */
    override fun loginWithAuthData(authData: AuthData) {
        lastAuth = authData
        preferenceHelper.setMemberLogin(authData.memberLogin)
        preferenceHelper.setAbcToken(authData.accessToken)
        authData.memberInfo?.let { preferenceHelper.setMemberInfo(it) }
        state.value = UiState.LoginSuccess
    }

    override fun onLoginSuccess() {
        state.value = UiState.Idle
    }

    /**
     * Back on the screen: a navigation state already acted on is not acted on again by a new
     * observer, and a login still loading is left to finish.
     */
    override fun onResumed() {
        if (state.value != UiState.Loading) state.value = UiState.Idle
    }

    override fun logEvent(event: LoginFromHomescreenEvent) {
        tracker.track(
            mapOf(
                "event_type" to "login_from_homescreen",
                "action" to event.name,
                "session_id" to (getExperimentSession()?.sessionId ?: "")
            )
        )
    }

    companion object {
        private const val PREFS = "splash_experiment_session"
        private const val KEY_SESSION_ID = "session_id"

        fun bucketFor(sessionId: String): ExperimentBucket =
            if (Math.floorMod(sessionId.hashCode(), 2) == 0) ExperimentBucket.A else ExperimentBucket.B
    }
}
