package profiledb;

import android.content.Context;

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

/** The app's Room cache of profiles and the lists, chats, interests and call settings around them. */
@Database(entities = {Profile.class, ProfileType.class, ProfileTypeIndex.class, ChatDataDaoModel.class,
        InboxData.class, MeetSettings.class, PhoneDetails.class}, version = 1, exportSchema = false)
@TypeConverters(ProfileConverters.class)
public abstract class ProfileDatabase extends RoomDatabase {
    public abstract ProfileDao profileDao();

    public abstract ProfileTypeDao profileTypeDao();

    public abstract ChatDataDao chatDataDao();

    public abstract InboxDataDao inboxDataDao();

    public abstract MeetsRoomDao meetsDao();

    public abstract PhonebookDao phonebookDao();

    public static ProfileDatabase create(Context context) {
        return Room.databaseBuilder(context, ProfileDatabase.class, "profiles.db").build();
    }
}
