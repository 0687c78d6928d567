/*
 * Room generates both calls: inserting a list replaces any stored row with the same profileId, and
 * the lookup returns that profile's row, or null when none is stored.
 */
package com.zalvara.android.ui.chat.meet_tab;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/** Room's side of MeetsDao. */
@Dao
public interface MeetsRoomDao extends MeetsDao {
    @Override
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertZalvaraMeetStatus(List<MeetSettings> meetSettings);

    @Override
    @Query("SELECT * FROM meet_settings WHERE profileId = :profileId")
    MeetSettings getMeetSettings(String profileId);
}
