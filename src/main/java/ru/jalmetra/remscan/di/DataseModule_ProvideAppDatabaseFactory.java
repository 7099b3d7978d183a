/*
 * Supplies the PassageDatabase from DataseModule; get resolves the Application through its
 * provider, hands it to the module and rejects a null result.
 */
package ru.jalmetra.remscan.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jalmetra.remscan.data.local.db.PassageDatabase;

public final class DataseModule_ProvideAppDatabaseFactory implements Factory<PassageDatabase> {
  private final Provider<Application> applicationProvider;

  public DataseModule_ProvideAppDatabaseFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PassageDatabase get() {
    return provideAppDatabase(applicationProvider.get());
  }

  public static DataseModule_ProvideAppDatabaseFactory create(
      Provider<Application> applicationProvider) {
    return new DataseModule_ProvideAppDatabaseFactory(applicationProvider);
  }

  /**
   * Does no caching itself, so whether the same database instance is reused across calls depends
   * on the module and on how this binding is scoped.
   */
  public static PassageDatabase provideAppDatabase(Application application) {
    return Preconditions.checkNotNullFromProvides(DataseModule.INSTANCE.provideAppDatabase(application));
  }
}
