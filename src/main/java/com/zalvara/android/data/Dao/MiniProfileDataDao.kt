package com.zalvara.android.data.Dao

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.zalvara.android.data.network.models.MiniProfileData

/**
 * The mini profiles cached in the chat database, with the member's contact status toward each
 * (CONTACTS_STATUS) and whether he took no action on it yet (NO_ACTION, "Y" or "N").
 */
class MiniProfileDataDao(db: SQLiteDatabase, daoClass: Class<*>) : AbstractDao<MiniProfileData>(db, daoClass) {

    override val columns = listOf("MEMBERLOGIN", "CONTACTS_STATUS", "NO_ACTION")

    init {
        createTable()
    }

    override fun toValues(item: MiniProfileData) = ContentValues().apply {
        put("MEMBERLOGIN", item.memberlogin)
    }
}
