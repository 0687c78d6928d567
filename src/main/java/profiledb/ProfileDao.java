package profiledb;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.zalvara.android.ui.profile.detail.data.Profile;

/**
 * The cached profiles, one row per profile and screen. Each screen's query follows its row, so
 * a refresh that stores a new row reaches the observers.
 */
@Dao
public interface ProfileDao {
    @Query("SELECT * FROM profile WHERE id = :profileId AND decorator = 'INBOX'")
    LiveData<Profile> inboxProfile(String profileId);

    @Query("SELECT * FROM profile WHERE id = :profileId AND decorator = 'SEARCH'")
    LiveData<Profile> searchProfile(String profileId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertProfile(Profile profile);
}
