package parser

import com.google.gson.Gson
import com.zalvara.android.data.network.models.StopPageData

/** Reads a stop page from JSON; malformed JSON throws JsonSyntaxException, empty input gives null. */
object StopPageParser {
    fun parse(json: String): StopPageData? = Gson().fromJson(json, StopPageData::class.java)
}
