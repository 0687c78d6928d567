package com.zalvara.android.data.network.soa_api.base

import com.google.gson.annotations.SerializedName

/** The backend's envelope around a response: the payload sits under "data". */
class GenericData<T>(@SerializedName("data") val data: T)
