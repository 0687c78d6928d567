/*
 * Holds the switcher flag and three demo counters, all defaulting to false or zero, and converts
 * them to and from JSON with one shared Gson instance under the serialized names.
 */
package switcher

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class StackConfig(
    @Expose @SerializedName("switcher") val isSwitcher: Boolean = false,
    @Expose @SerializedName("stackDemoCount") val stackDemoCount: Int = 0,
    @Expose @SerializedName("switcherListDemoCount") val switcherListDemoCount: Int = 0,
    @Expose @SerializedName("stackDemoCountDR") val stackDemoCountDR: Int = 0
) {

    /**
     * Returns the JSON form rather than the default data class text.
     */
    override fun toString(): String {
        return gson.toJson(this)
    }


    companion object {
        private val gson = Gson()

        fun fromJson(json: String): StackConfig {
            return gson.fromJson(json, StackConfig::class.java)
        }
    }
}
