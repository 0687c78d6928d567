package com.zalvara.kmm.helpers.json

import com.google.gson.Gson
import com.google.gson.JsonElement

/** Turns values into JSON trees (their toString is the JSON text). */
object JsonMapper {
    private val gson = Gson()

    fun toJson(value: Any?): JsonElement = gson.toJsonTree(value)
}
