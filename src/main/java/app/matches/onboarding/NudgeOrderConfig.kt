/*
 * Carries a nudge rotation setup (show cap, count shown, last position, ordered nudge names) and
 * converts it to and from Gson JSON.
 */
package app.matches.onboarding

import com.google.gson.Gson

data class NudgeOrderConfig(
    val maxShows: Int,
    val shownCount: Int,
    val lastIndex: Int,
    val nudgeOrderList: List<String>
) {

    override fun toString(): String {
        return Gson().toJson(this)
    }

    companion object {
        /**
         * Returns null rather than throwing on unparsable input.
         */
        fun fromJson(json: String): NudgeOrderConfig? {
            return try {
                Gson().fromJson(json, NudgeOrderConfig::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }
}
