/*
 * Supplies CompletedDao from DataseModule: each get first resolves a PassageDatabase through its
 * provider, then asks the module for that database's DAO. The database binding must therefore be
 * available to the graph before this one can be satisfied.
 */
package ru.jalmetra.remscan.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jalmetra.remscan.data.local.db.CompletedDao;
import ru.jalmetra.remscan.data.local.db.PassageDatabase;

public final class DataseModule_ProvideCompletedDaoFactory implements Factory<CompletedDao> {
  private final Provider<PassageDatabase> appDatabaseProvider;

  public DataseModule_ProvideCompletedDaoFactory(
      Provider<PassageDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public CompletedDao get() {
    return provideCompletedDao(appDatabaseProvider.get());
  }

  public static DataseModule_ProvideCompletedDaoFactory create(
      Provider<PassageDatabase> appDatabaseProvider) {
    return new DataseModule_ProvideCompletedDaoFactory(appDatabaseProvider);
  }

  /**
   * Throws NullPointerException if the module returns null; no instance is cached between calls.
   */
  public static CompletedDao provideCompletedDao(PassageDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(DataseModule.INSTANCE.provideCompletedDao(appDatabase));
  }
}
