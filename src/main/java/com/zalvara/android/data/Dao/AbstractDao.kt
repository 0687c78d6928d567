package com.zalvara.android.data.Dao

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

/**
 * A table of the chat database holding rows of [T]. The table is named after the DAO class
 * (SoaErrorMessageModelDao keeps table SOA_ERROR_MESSAGE_MODEL) and is created on first use with
 * the DAO's [columns]. Values always go in as parameters.
 */
abstract class AbstractDao<T>(protected val db: SQLiteDatabase, daoClass: Class<*>) {

    /** A column and the value that rows must have in it. */
    class ColumnPair(val column: String, val value: String)

    protected val table: String = daoClass.simpleName.removeSuffix("Dao")
        .replace(Regex("([a-z])([A-Z])"), "$1_$2").uppercase()

    /** The table's text columns; the first is its key. */
    protected abstract val columns: List<String>

    protected abstract fun toValues(item: T): ContentValues

    protected fun createTable() {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS $table (" +
                columns.mapIndexed { i, c -> if (i == 0) "$c TEXT PRIMARY KEY" else "$c TEXT" }.joinToString() + ")"
        )
    }

    fun deleteAll() {
        db.delete(table, null, null)
    }

    /** Deletes the rows whose [pair] column holds its value. */
    fun deleteByKey(pair: ColumnPair) {
        db.delete(table, "${pair.column} = ?", arrayOf(pair.value))
    }

    /** Inserts [items] in one transaction; with [replace], a row of the same key is replaced. */
    fun insertInTx(items: List<T>, replace: Boolean) {
        db.beginTransaction()
        try {
            val conflict = if (replace) SQLiteDatabase.CONFLICT_REPLACE else SQLiteDatabase.CONFLICT_IGNORE
            items.forEach { db.insertWithOnConflict(table, null, toValues(it), conflict) }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
