package com.zalvara.android.data.Dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import java.util.List;

/** The error labels in the app's Room database; a code saved again replaces its label. */
@Dao
public interface ErrorLabelMappingDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<ErrorLabelMapping> labels);
}
