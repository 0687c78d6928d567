package dao;

import androidx.room.Dao;

/** The advanced search's lookup values on the device. */
@Dao
public interface LookupDao {
}
