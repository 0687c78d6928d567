/*
 * Room implements each query. The LiveData methods emit again whenever the profile table changes,
 * while plain returns read once on the calling thread. Inbox and search reads each match their own
 * decorator, and card and list reads match the empty one. Deletes and chat updates hit every row
 * of an id. profile_type holds the ordered ids of each list type.
 */
package profiledb;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.zalvara.android.ui.profile.detail.data.Profile;
import com.zalvara.android.ui.profile.detail.data.Section;

import java.util.List;

/**
 * The cached profiles, one row per profile and screen. Each screen's query follows its row, so
 * a refresh that stores a new row reaches the observers. Lists and the profile page store the
 * general row (decorator "").
 */
@Dao
public abstract class ProfileDao {
    /**
     * ProfileDetailRepo stores a decorator's enum name as is, so this matches the rows it wrote
     * for a decorator named INBOX.
     */
    @Query("SELECT * FROM profile WHERE id = :profileId AND decorator = 'INBOX'")
    public abstract LiveData<Profile> inboxProfile(String profileId);

    @Query("SELECT * FROM profile WHERE id = :profileId AND decorator = 'SEARCH'")
    public abstract LiveData<Profile> searchProfile(String profileId);

    /**
     * REPLACE swaps out a conflicting row, and the LiveData queries over that row then emit again.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertProfile(Profile profile);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertProfiles(List<Profile> profiles);

    @Query("SELECT * FROM profile WHERE id = :profileId AND decorator = ''")
    public abstract LiveData<Profile> getProfileLiveData(String profileId);

    @Query("SELECT * FROM profile WHERE id = :profileId AND decorator = ''")
    public abstract LiveData<Profile> getProfileLiveDataForCard(String profileId);

    /**
     * A blocking read; Room returns null when no general row exists.
     */
    @Query("SELECT * FROM profile WHERE id = :profileId AND decorator = ''")
    public abstract Profile getProfile(String profileId);

    @Query("SELECT * FROM profile WHERE id = :profileId AND decorator = ''")
    public abstract Profile findProfile(String profileId);

    /**
     * Every stored copy of the id, with the general row first, since '' sorts before any other
     * text.
     */
    @Query("SELECT * FROM profile WHERE id = :profileId ORDER BY decorator")
    public abstract List<Profile> getProfilesById(String profileId);

    @Query("DELETE FROM profile WHERE id = :profileId")
    public abstract void deleteProfile(String profileId);

    /**
     * Rows need not follow the order of ids, and ids with no general row are absent.
     */
    @Query("SELECT id, basic_displayName, photo_dp_smallImage FROM profile WHERE decorator = '' AND id IN (:ids)")
    public abstract List<ProfilePhotoIcon> getPhotoIcons(List<String> ids);

    @Query("SELECT profileId FROM profile_type WHERE type = :type ORDER BY rowid")
    public abstract List<String> getProfileIdsByType(String type);

    /**
     * Touches every decorator's row of the id, so all copies keep the same chat state.
     */
    @Query("UPDATE profile SET chatStatus = :chatStatus, chatId = :chatId WHERE id = :profileId")
    public abstract void updateChatStatus(String profileId, String chatStatus, String chatId);

    @Query("SELECT id, sections FROM profile WHERE sections IS NOT NULL")
    public abstract List<ProfileSectionsItem> getAllSections();

    @Query("UPDATE profile SET sections = :sections WHERE id = :profileId")
    abstract void updateSectionsOf(String profileId, List<Section> sections);

    /**
     * Runs in one transaction: either all updates land or none do, and observers see a single
     * change.
     */
    @Transaction
    public void updateSections(List<ProfileSectionsItem> items) {
        for (ProfileSectionsItem item : items) {
            updateSectionsOf(item.getProfileId(), item.getSections());
        }
    }
}
