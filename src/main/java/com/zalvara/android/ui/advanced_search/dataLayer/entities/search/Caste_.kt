package com.zalvara.android.ui.advanced_search.dataLayer.entities.search

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A caste as the caste picker takes and returns it: the religion and the caste's name. */
data class Caste_(
    @SerializedName("religion") val religion: String?,
    @SerializedName("caste") val caste: String?
) : Serializable
