package com.zalvara.android.data.Dao;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** The app's text for one of the server's error short codes: its header and message. */
@Entity(tableName = "error_labels")
public class ErrorLabelMapping {
    @PrimaryKey
    @NonNull
    public String code;

    public String header;

    public String message;

    public ErrorLabelMapping(@NonNull String code, String header, String message) {
        this.code = code;
        this.header = header;
        this.message = message;
    }
}
