/*
 * Builds the match pool Room database and exposes its DAO, plus a lookup DAO taken from a separate
 * LookupDatabase.
 */
package app.rensato.di

import android.content.Context

import androidx.room.Room

import com.zalvara.android.ui.advanced_search.dataLayer.database.LookupDatabase
import com.zalvara.android.ui.match_pool_screens_soa.data.db.RensaToDatabase

import dao.LookupDao
import dao.MatchPoolDao
import javax.inject.Singleton

class RensaToModule {

    @Singleton
    fun provideRensaToDatabase(context: Context): RensaToDatabase {
        // The database is stored in a file named contact_filters on the application context. When
        // the schema changes with no migration, Room drops and recreates it, losing stored rows.
        return Room.databaseBuilder(
            context.applicationContext,
            RensaToDatabase::class.java,
            "contact_filters"
        ).fallbackToDestructiveMigration()
            .build()
    }

    fun provideRensaToDao(db: RensaToDatabase): MatchPoolDao {
        return db.rensaToDao()
    }

    fun provideLookupDao(db: LookupDatabase) : LookupDao {
        return db.lookupDaoV2()
    }
}
