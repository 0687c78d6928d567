package presenter

import android.content.Context
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.PreferenceUtil
import registration.RegAccount
import registration.RegistrationApi
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import vh0.AccessTokenProvider
import javax.inject.Inject

/**
 * Presenter of the first registration page: creates the account at the backend and keeps what
 * registration reads later: the member (RegCredential), the access token (AccessTokenProvider) and
 * the registration's logger.
 */
class RegistrationPresenter @Inject constructor(
    private val context: Context,
    private val api: RegistrationApi,
    private val prefs: IPreferenceHelper
) {

    /** [done] gets true once the account is created and kept, false when it could not be. */
    fun createAccount(params: Map<String, String>, done: (Boolean) -> Unit) {
        api.createAccount(params).enqueue(object : Callback<RegAccount> {
            override fun onResponse(call: Call<RegAccount>, response: Response<RegAccount>) {
                val account = response.body()?.takeIf { it.memberlogin != null }
                if (account == null) return done(false)
                prefs.setMemberId(account.memberlogin)
                PreferenceUtil.getInstance(context).setPreference(AccessTokenProvider.KEY, account.accessToken)
                prefs.setRegLogger(account.regLogger)
                done(true)
            }

            override fun onFailure(call: Call<RegAccount>, t: Throwable) = done(false)
        })
    }
}
