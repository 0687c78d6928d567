package login

import com.google.gson.annotations.SerializedName
import com.zalvara.android.data.network.models.AuthData

/**
 * The login endpoint's answer. [status] says what to do: "login" (a member: ask before logging
 * in with [authData]), "rog" (a stop page at [rogUrl]), "incomplete" (finish registration at
 * [redirectUrl]), "waiting" (under screening), "deactivated", "register" (no member yet:
 * register with the Google account, [reference] kept), "unsupported" (app too old), "error".
 */
data class LoginResponse(
    @SerializedName("status") val status: String = "",
    @SerializedName("auth_data") val authData: AuthData? = null,
    @SerializedName("rog_url") val rogUrl: String? = null,
    @SerializedName("redirect_url") val redirectUrl: String? = null,
    @SerializedName("status_header") val statusHeader: String? = null,
    @SerializedName("status_message") val statusMessage: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("reference") val reference: String? = null,
    @SerializedName("force_update") val forceUpdate: Boolean = false
)
