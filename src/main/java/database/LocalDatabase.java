package database;

import com.zalvara.android.data.db.RoomAppDatabase;

/** The app's local store as the live-event part reads it: the app's Room database. */
public final class LocalDatabase {
  private final RoomAppDatabase roomAppDatabase;

  public LocalDatabase(RoomAppDatabase roomAppDatabase) {
    this.roomAppDatabase = roomAppDatabase;
  }
}
