package q50

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalvara.android.data.network.models.AuthCredentials
import com.zalvara.android.data.network.models.AuthData
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.data.retrofitwrapper.Resource
import login.LoginApi
import login.LoginResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import vh0.AccessTokenProvider
import javax.inject.Inject

/**
 * Logs a member in with the access token that their registration got (login type "token"). A
 * login stores the member, the member's facts and the session's token; its result, loading first, is posted to
 * [loginResult]: success with the session, unsuccessful when the server refuses, error when the
 * server can't be reached.
 */
class AuthRepository @Inject constructor(
    private val loginApi: LoginApi,
    private val context: Context
) {
    private val result = MutableLiveData<Resource<AuthData>>()

    fun loginResult(): LiveData<Resource<AuthData>> = result

    fun login(credentials: AuthCredentials) {
        result.value = Resource.loading(null)
        val params = mapOf(
            "type" to "token",
            "username" to credentials.memberLogin,
            "password" to credentials.accessToken.orEmpty()
        )
        loginApi.login(params).enqueue(object : Callback<LoginResponse> {
            override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {
                val auth = response.body()?.takeIf { it.status == "login" }?.authData
                if (auth == null) {
                    result.postValue(Resource.unsuccessful(Resource.Error(message = response.body()?.message), null))
                    return
                }
                AppPreferenceHelper.getInstance(context).setMemberLogin(auth.memberLogin)
                auth.memberInfo?.let { AppPreferenceHelper.getInstance(context).setMemberInfo(it) }
                PreferenceUtil.getInstance(context).setPreference(AccessTokenProvider.KEY, auth.accessToken)
                // The login's token is the session's "abc" token, which home and each request read.
                PreferenceUtil.getInstance(context).setPreference("abc", auth.accessToken)
                result.postValue(Resource.success(auth))
            }

            override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                result.postValue(Resource.error(t.message, null))
            }
        })
    }
}
