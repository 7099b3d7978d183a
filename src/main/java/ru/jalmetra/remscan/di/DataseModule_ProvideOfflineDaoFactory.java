/*
 * Supplies OfflineTicketDao from DataseModule: each get first resolves a PassageDatabase through
 * its provider, then asks the module for that database's DAO. The database binding must therefore
 * be resolvable before this one.
 */
package ru.jalmetra.remscan.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jalmetra.remscan.data.local.db.OfflineTicketDao;
import ru.jalmetra.remscan.data.local.db.PassageDatabase;

public final class DataseModule_ProvideOfflineDaoFactory implements Factory<OfflineTicketDao> {
  private final Provider<PassageDatabase> appDatabaseProvider;

  public DataseModule_ProvideOfflineDaoFactory(Provider<PassageDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public OfflineTicketDao get() {
    return provideOfflineDao(appDatabaseProvider.get());
  }

  public static DataseModule_ProvideOfflineDaoFactory create(
      Provider<PassageDatabase> appDatabaseProvider) {
    return new DataseModule_ProvideOfflineDaoFactory(appDatabaseProvider);
  }

  /**
   * Throws NullPointerException if the module returns null; no instance is cached between calls.
   */
  public static OfflineTicketDao provideOfflineDao(PassageDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(DataseModule.INSTANCE.provideOfflineDao(appDatabase));
  }
}
