package com.zalvara.android.data.models.monetization_of_accept.premium

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

/**
 * What the premium it's-a-match screen hands back: which action the member took there
 * ("connect", "chat", ...) on which profile.
 */
data class ItsAMatchDataPremium(
    val actionType: String = "",
    val profileId: String? = null,
) {
    companion object {
        /** Reads the JSON the screen returns; an empty result when it is missing or malformed. */
        @JvmStatic
        fun parse(json: String?): ItsAMatchDataPremium {
            if (json.isNullOrEmpty()) return ItsAMatchDataPremium()
            return try {
                Gson().fromJson(json, ItsAMatchDataPremium::class.java) ?: ItsAMatchDataPremium()
            } catch (e: JsonSyntaxException) {
                ItsAMatchDataPremium()
            }
        }
    }
}
