/*
 * A Room DAO over inbox_data, where each row is keyed by profileId.
 */
package com.zalvara.android.ui.profile.detail.data.inbox.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/** The interests per profile. */
@Dao
public interface InboxDataDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<InboxData> invitations);

    /**
     * A blocking read that returns null when no row matches.
     */
    @Query("SELECT * FROM inbox_data WHERE profileId = :profileId")
    InboxData get(String profileId);
}
