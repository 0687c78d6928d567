package dao;

import androidx.room.Dao;

/** The match pool's (contact filters') table on the device. */
@Dao
public interface MatchPoolDao {
}
