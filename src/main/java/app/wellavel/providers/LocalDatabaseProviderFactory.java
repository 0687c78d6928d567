/*
 * Supplies a LocalDatabase by resolving a RoomAppDatabase from its provider on each get() and
 * passing it, with the held DatabaseModule, to provideLocalDatabase, which calls the module and
 * returns its result through Checks.notNull. create only forwards to the constructor.
 */
package app.wellavel.providers;

import com.zalvara.android.data.db.RoomAppDatabase;

import database.LocalDatabase;
import injection.Checks;
import injection.Factory;
import provider.Experiment;

public final class LocalDatabaseProviderFactory implements Factory<LocalDatabase> {

  private final DatabaseModule module;

  private final Experiment<RoomAppDatabase> roomAppDatabaseProvider;

  public LocalDatabaseProviderFactory(
      DatabaseModule module, Experiment<RoomAppDatabase> roomAppDatabaseProvider) {
    this.module = module;
    this.roomAppDatabaseProvider = roomAppDatabaseProvider;
  }

  @Override
  public LocalDatabase get() {
    // The Room database is read from the provider at call time, not at construction.
    return provideLocalDatabase(module, roomAppDatabaseProvider.get());
  }

  public static LocalDatabaseProviderFactory create(
      DatabaseModule module, Experiment<RoomAppDatabase> roomAppDatabaseProvider) {
    return new LocalDatabaseProviderFactory(module, roomAppDatabaseProvider);
  }

  public static LocalDatabase provideLocalDatabase(DatabaseModule instance, RoomAppDatabase roomAppDatabase) {
    return Checks.notNull(instance.provideLocalDatabase(roomAppDatabase));
  }
}
