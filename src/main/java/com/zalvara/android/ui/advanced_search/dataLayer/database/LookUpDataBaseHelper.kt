package com.zalvara.android.ui.advanced_search.dataLayer.database

import android.content.Context
import java.io.IOException

/** Makes sure the device's lookup database (the search forms' values) exists before the lists need it. */
class LookUpDataBaseHelper(private val context: Context) {
    /** Opens (and so creates) the lookup database; a failure to create it is an IOException. */
    @Throws(IOException::class)
    fun createDataBase() {
        try {
            LookupDbHandler.getDB(context).myDbHelper.openDataBase().openHelper.writableDatabase
        } catch (e: RuntimeException) {
            throw IOException("lookup database could not be created", e)
        }
    }
}
