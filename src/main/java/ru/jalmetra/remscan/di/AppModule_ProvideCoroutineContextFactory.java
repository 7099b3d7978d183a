/*
 * Supplies the CoroutineContext from AppModule to the dependency graph; the factory holds no
 * state, so one shared instance, created lazily by the holder class, serves every caller.
 */
package ru.jalmetra.remscan.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.coroutines.CoroutineContext;

public final class AppModule_ProvideCoroutineContextFactory implements Factory<CoroutineContext> {
  @Override
  public CoroutineContext get() {
    return provideCoroutineContext();
  }

  public static AppModule_ProvideCoroutineContextFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Calls the module on every request with no caching here, and throws if it returns null.
   */
  public static CoroutineContext provideCoroutineContext() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCoroutineContext());
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvideCoroutineContextFactory INSTANCE = new AppModule_ProvideCoroutineContextFactory();
  }
}
