package com.zalvara.android.data.db

import android.content.Context

/** The app's profile database under the name that the home screen opens it by. */
object ZalvaraDbHandler {
    @JvmStatic
    fun getDB(context: Context): RoomAppDatabase = RoomAppDatabase.getDatabase(context)
}
