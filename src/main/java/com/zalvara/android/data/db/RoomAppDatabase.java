/*
 * Declares the Room database with its eight entity tables at schema version 1, with no exported
 * schema. It has one abstract getter per DAO, which Room's generated subclass implements.
 * getDatabase builds the database once per process, in the file profiles.db, and returns that same
 * instance on every later call. Callers only fetch DAOs from it and never build their own.
 */
package com.zalvara.android.data.db;

import android.content.Context;

import profiledb.ProfileDao;

import com.zalvara.android.data.Dao.ErrorLabelMapping;
import com.zalvara.android.data.Dao.ErrorLabelMappingDao;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.zalvara.android.repo.profile.data.ProfileType;
import com.zalvara.android.repo.profile.data.ProfileTypeIndex;
import com.zalvara.android.ui.chat.meet_tab.MeetSettings;
import com.zalvara.android.ui.chat.meet_tab.MeetsRoomDao;
import com.zalvara.android.ui.profile.detail.data.Profile;
import com.zalvara.android.ui.profile.detail.data.ProfileConverters;
import com.zalvara.android.ui.profile.detail.data.chat.dao.ChatDataDao;
import com.zalvara.android.ui.profile.detail.data.chat.dao.ChatDataDaoModel;
import com.zalvara.android.ui.profile.detail.data.inbox.dao.InboxData;
import com.zalvara.android.ui.profile.detail.data.inbox.dao.InboxDataDao;

import phonebook.PhoneDetails;
import phonebook.PhonebookDao;
import repo.profile.ProfileTypeDao;

/** The app's Room database: its cache of profiles and the lists, chats, interests and call settings around them. */
@Database(entities = {Profile.class, ProfileType.class, ProfileTypeIndex.class, ChatDataDaoModel.class,
        InboxData.class, MeetSettings.class, PhoneDetails.class, ErrorLabelMapping.class}, version = 1, exportSchema = false)
@TypeConverters(ProfileConverters.class)
public abstract class RoomAppDatabase extends RoomDatabase {
    public abstract ProfileDao profileDao();

    public abstract ProfileTypeDao profileTypeDao();

    public abstract ChatDataDao chatDataDao();

    public abstract InboxDataDao inboxDataDao();

    public abstract MeetsRoomDao meetsDao();

    public abstract PhonebookDao phonebookDao();

    public abstract ErrorLabelMappingDao errorLabels();

    // This field is volatile so that a thread which sees a non-null instance also sees it fully
    // built. The unlocked first check in getDatabase relies on that.
    private static volatile RoomAppDatabase instance;

    /** The one database of the process, opened on first use. */
    public static RoomAppDatabase getDatabase(Context context) {
        // The check without the lock keeps calls cheap once the database exists. The second check,
        // inside the lock, stops two threads that both saw null from building two databases.
        if (instance == null) {
            synchronized (RoomAppDatabase.class) {
                if (instance == null) {
                    // The database is built from the application context, so the process-wide
                    // instance never holds on to an activity passed in as context.
                    instance = Room.databaseBuilder(context.getApplicationContext(), RoomAppDatabase.class, "profiles.db").build();
                }
            }
        }
        return instance;
    }
}
