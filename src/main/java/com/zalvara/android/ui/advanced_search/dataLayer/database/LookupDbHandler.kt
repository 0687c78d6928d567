package com.zalvara.android.ui.advanced_search.dataLayer.database

import android.content.Context
import androidx.room.Room

/** The one handle on the device's lookup database, which is opened on first use. */
class LookupDbHandler private constructor(context: Context) {

    val myDbHelper = DbHelper(context.applicationContext)

    class DbHelper(private val context: Context) {
        @Volatile
        private var database: LookupDatabase? = null

        /** The open database; the first call opens it. */
        @Synchronized
        fun openDataBase(): LookupDatabase =
            database ?: Room.databaseBuilder(context, LookupDatabase::class.java, DB_NAME).build().also { database = it }
    }

    companion object {
        private const val DB_NAME = "lookup_values"

        @Volatile
        private var instance: LookupDbHandler? = null

        @JvmStatic
        fun getDB(context: Context): LookupDbHandler =
            instance ?: synchronized(this) { instance ?: LookupDbHandler(context).also { instance = it } }
    }
}
