/*
 * A Room DAO over the chat_data table, where each row is keyed by profileId. refresh swaps the
 * whole table at once.
 */
package com.zalvara.android.ui.profile.detail.data.chat.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import java.util.List;

/** The chat counters per profile. */
@Dao
public abstract class ChatDataDao {
    /**
     * REPLACE makes a chat whose profileId is already stored overwrite that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(List<ChatDataDaoModel> chats);

    @Query("DELETE FROM chat_data")
    public abstract void deleteAll();

    @Query("SELECT * FROM chat_data")
    public abstract LiveData<List<ChatDataDaoModel>> all();

    /** Every stored chat, read on the calling thread. */
    @Query("SELECT * FROM chat_data")
    public abstract List<ChatDataDaoModel> allSync();

    @Query("SELECT * FROM chat_data WHERE profileId = :profileId")
    public abstract LiveData<ChatDataDaoModel> getChat(String profileId);

    /** Replaces every stored chat with these. */
    @Transaction
    public void refresh(List<ChatDataDaoModel> chats) {
        // Both steps run in one transaction, so observers of all() never see an empty table in
        // between, and a failed insert rolls back the delete.
        deleteAll();
        insert(chats);
    }
}
