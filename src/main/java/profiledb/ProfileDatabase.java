package profiledb;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.zalvara.android.ui.profile.detail.data.Profile;

/** The app's Room cache of profiles. */
@Database(entities = {Profile.class}, version = 1, exportSchema = false)
public abstract class ProfileDatabase extends RoomDatabase {
    public abstract ProfileDao profileDao();

    public static ProfileDatabase create(Context context) {
        return Room.databaseBuilder(context, ProfileDatabase.class, "profiles.db").build();
    }
}
