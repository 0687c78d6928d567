/*
 * Holds the process-wide settings, which start as the store's default and can be replaced only
 * here, and one lazily built cache database.
 */
package core

import android.content.Context
import cache.CacheDatabase
import settings.SettingsStore
import storage.DatabaseFactory

object AppSingletons {
    var config: SettingsStore
        private set
    @Volatile
    private var database: CacheDatabase? = null

    init {
        config = SettingsStore.default()
    }

    fun getDatabase(context: Context): CacheDatabase? {
        var db = database
        if (db == null) {
            // If database isn't initialized yet, synchronize to handle multiple threads.
            synchronized(AppSingletons::class.java) {
                // Checking again under the lock stops a thread that waited from building a second
                // database. Later calls ignore their context.
                db = database ?: DatabaseFactory.create(context)
                database = db
            }
        }
        return db
    }
}
