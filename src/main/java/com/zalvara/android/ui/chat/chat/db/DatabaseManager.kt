package com.zalvara.android.ui.chat.chat.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.zalvara.android.MyApplication

/**
 * The chat's own SQLite database (chat.db), opened once per process. Its tables belong to the
 * DAOs that use them, which create them on first use.
 */
class DatabaseManager private constructor(context: Context) {

    private val helper = object : SQLiteOpenHelper(context, NAME, null, 1) {
        override fun onCreate(db: SQLiteDatabase) {}
        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }

    /** The open database. */
    val db: SQLiteDatabase get() = helper.writableDatabase

    companion object {
        private const val NAME = "chat.db"

        @Volatile
        private var instance: DatabaseManager? = null

        @JvmStatic
        fun getInstance(): DatabaseManager = instance ?: synchronized(this) {
            instance ?: DatabaseManager(MyApplication.getAppContext()).also { instance = it }
        }
    }
}
