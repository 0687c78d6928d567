/*
 * Room access to the phone_details table: inserts replace any row that shares a memberlogin key,
 * and reads return every stored row.
 */
package phonebook;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

/** The phone-book inbox's contacts. */
@Dao
public interface PhonebookDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertPhoneDetails(List<PhoneDetails> contacts);

    @Query("SELECT * FROM phone_details")
    List<PhoneDetails> getAll();
}
