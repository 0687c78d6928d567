package com.zalvara.android.data.network.soa_api.lookup

import android.content.Context
import com.assameseshaadi.android.R
import com.google.gson.Gson
import com.zalvara.android.data.network.soa_api.lookup.models.LookupContainerModel

/**
 * Keeps the lookup lists on the device, in their own preferences file: the server's when it sent
 * them, else those bundled with the app (res/raw/lookup_data.json).
 */
class LookupPersistenceHelper(private val context: Context) {

    private val store get() = context.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    fun save(model: LookupContainerModel) {
        store.edit()
            .putString(LOOKUPS, Gson().toJson(model.lookups))
            .putFloat(VERSION, model.version)
            .apply()
    }

    /** Seeds the bundled lists. */
    fun saveFromLocalJSon() {
        val json = context.resources.openRawResource(R.raw.lookup_data).bufferedReader().use { it.readText() }
        save(Gson().fromJson(json, LookupContainerModel::class.java))
    }

    companion object {
        private const val FILE = "lookup_data"
        private const val LOOKUPS = "lookups"
        private const val VERSION = "version"

        fun getVersion(context: Context): Float =
            context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getFloat(VERSION, -1F)
    }
}
