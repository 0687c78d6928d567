package com.zalvara.android.data.Dao

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.zalvara.android.data.network.models.SoaErrorMessageTableModel

/** The server's error short codes with their header and message, in the chat database. */
class SoaErrorMessageModelDao(db: SQLiteDatabase, daoClass: Class<*>) : AbstractDao<SoaErrorMessageTableModel>(db, daoClass) {

    override val columns = listOf("ERROR_CODE", "ERROR_HEADER", "ERROR_MSG_VAL")

    init {
        createTable()
    }

    override fun toValues(item: SoaErrorMessageTableModel) = ContentValues().apply {
        put("ERROR_CODE", item.error_code)
        put("ERROR_HEADER", item.error_header)
        put("ERROR_MSG_VAL", item.error_msg_val)
    }
}
