/*
 * Keeps the list links of profiles as profile_type rows, one per type and profile, and reads each
 * type's list in rowid order, plus one saved position per type in profile_type_index.
 * linkProfileTypes adds unrefined links under IGNORE, so links already stored are kept.
 * replaceByType clears a type and writes refined links under REPLACE inside one transaction. Reads
 * come back as LiveData of joined profiles, link rows, ids or icon pairs, except getIndex and
 * getProfileIconsOf, which return at once.
 */
package repo.profile;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.zalvara.android.repo.profile.data.ProfileType;
import com.zalvara.android.repo.profile.data.ProfileTypeIndex;
import com.zalvara.android.ui.profile.detail.data.Profile;
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants;

import java.util.ArrayList;
import java.util.List;

import profiledb.ProfileIcon;

/** Which profiles each list shows, in the order they were loaded. */
@Dao
public abstract class ProfileTypeDao {
    /** A link already stored keeps its place and refined flag. */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    public abstract void insert(List<ProfileType> links);

    /** Refined links replace the stored ones, so they carry the refined flag. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertRefined(List<ProfileType> links);

    /**
     * Removes every link of the type, refined or not; replaceByType is the shown caller.
     */
    @Query("DELETE FROM profile_type WHERE type = :type")
    public abstract void deleteByType(String type);

    /**
     * Running the delete and insert in one transaction means a failed insert rolls the delete
     * back, and observers are notified once, after commit, instead of seeing the type empty.
     */
    @Transaction
    public void replaceByType(String type, List<ProfileType> links) {
        // Deleting first drops profiles missing from the new list, so afterwards the type holds
        // exactly the given links.
        deleteByType(type);
        insertRefined(links);
    }

    @Transaction
    public void linkProfileTypes(String profileId, List<String> types) {
        List<ProfileType> links = new ArrayList<>();
        // One unrefined link per type for the profile. For example, types ["a", "b"] give links
        // (a, p, false) and (b, p, false). An empty list inserts nothing.
        for (String type : types) links.add(new ProfileType(type, profileId, false));
        insert(links);
    }

    /**
     * The inner join leaves out links with no profile row or with a decorator that fails the
     * filter, so this list can be shorter than the ids list.
     */
    @Query("SELECT profile.* FROM profile_type JOIN profile ON profile.id = profile_type.profileId AND profile.decorator = '' WHERE profile_type.type = :type ORDER BY profile_type.rowid")
    public abstract LiveData<List<Profile>> getProfilesByType(String type);

    @Query("SELECT * FROM profile_type WHERE type = :type ORDER BY rowid")
    public abstract LiveData<List<ProfileType>> getProfileTypes(String type);

    @Query("SELECT profileId FROM profile_type WHERE type = :type ORDER BY rowid")
    public abstract LiveData<List<String>> getProfileIdsByType(String type);

    /**
     * Takes the first limit links in load order. For example, limit 3 over five links gives the
     * first three; in SQLite a negative limit means no limit.
     */
    @Query("SELECT profileId FROM profile_type WHERE type = :type ORDER BY rowid LIMIT :limit")
    public abstract LiveData<List<String>> getProfileIdsWithLimit(String type, int limit);

    /**
     * Package-private, so outside code goes through updateIndex.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract void insertIndex(ProfileTypeIndex index);

    /**
     * For example, updateIndex("x", 4) and then getIndex("x") gives 4.
     */
    public void updateIndex(String type, int index) {
        insertIndex(new ProfileTypeIndex(type, index));
    }

    /**
     * Boxed Integer, so it is null when no position was stored for the type.
     */
    @Query("SELECT position FROM profile_type_index WHERE type = :type")
    public abstract Integer getIndex(String type);

    /**
     * The same join and order as getProfilesByType, mapping only the id and small photo columns
     * into ProfileIcon.
     */
    @Query("SELECT profile.id, profile.photo_dp_smallImage FROM profile_type JOIN profile ON profile.id = profile_type.profileId AND profile.decorator = '' WHERE profile_type.type = :type ORDER BY profile_type.rowid LIMIT :limit")
    abstract List<ProfileIcon> getProfileIconsOf(String type, int limit);

    /**
     * The type key is profileType.toString(), so that string must match the type values written by
     * the insert methods.
     */
    public List<ProfileIcon> getProfileIcons(ProfileTypeConstants profileType, int limit) {
        return getProfileIconsOf(profileType.toString(), limit);
    }
}
