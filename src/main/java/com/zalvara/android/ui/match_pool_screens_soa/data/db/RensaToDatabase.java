package com.zalvara.android.ui.match_pool_screens_soa.data.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.zalvara.android.ui.match_pool_screens_soa.data.db.entity.ContactFilterEntity;

import dao.MatchPoolDao;

/** The match pool screens' database (file "contact_filters"), opened by RensaToModule. */
@Database(entities = {ContactFilterEntity.class}, version = 1, exportSchema = false)
public abstract class RensaToDatabase extends RoomDatabase {
    public abstract MatchPoolDao rensaToDao();
}
