/*
 * Holds four display switches for matches onboarding and round-trips them through Gson JSON, with
 * toString producing the JSON form.
 */
package app.matches.onboarding

import com.google.gson.Gson

data class NudgeFlags(
    val showTooltip : Boolean,
    val showOverlay : Boolean,
    val showNudge : Boolean,
    val showBanner : Boolean,
){
    override fun toString(): String {
        return Gson().toJson(this)
    }

    companion object{
        /**
         * Malformed JSON yields null instead of an exception.
         */
        fun fromJson(json: String): NudgeFlags? {
            return try {
                Gson().fromJson(json, NudgeFlags::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }
}
