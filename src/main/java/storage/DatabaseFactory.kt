package storage

import android.content.Context
import cache.CacheDatabase

object DatabaseFactory {
    /** A new handle on the cache database, bound to the application context. */
    fun create(context: Context): CacheDatabase = CacheDatabase(context.applicationContext)
}
