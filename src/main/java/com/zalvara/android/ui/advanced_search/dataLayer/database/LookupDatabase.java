/*
 * Room database over the lookup table, at version 1 with no exported schema; LookupDbHandler
 * builds and keeps its instance.
 */
package com.zalvara.android.ui.advanced_search.dataLayer.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import dao.LookupDao;

/** The advanced search's lookup values. */
@Database(entities = {LookupEntry.class}, version = 1, exportSchema = false)
public abstract class LookupDatabase extends RoomDatabase {
    public abstract LookupDao lookupDaoV2();
}
