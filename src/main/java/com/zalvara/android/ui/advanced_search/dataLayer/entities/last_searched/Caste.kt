package com.zalvara.android.ui.advanced_search.dataLayer.entities.last_searched

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A caste of a saved search, with the religion it belongs to. */
class Caste : Serializable {
    @SerializedName("religion")
    var religion: String? = null

    @SerializedName("caste")
    var caste: String? = null
}
