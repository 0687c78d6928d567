package app.wellavel.providers;

import com.zalvara.android.data.db.RoomAppDatabase;

import database.LocalDatabase;

/** Supplies the live-event part's local store over the app's Room database. */
public class DatabaseModule {
  public LocalDatabase provideLocalDatabase(RoomAppDatabase roomAppDatabase) {
    return new LocalDatabase(roomAppDatabase);
  }
}
