/*
 * Supplies SharedPref from AppModule: every get fetches a Context from its provider and forwards
 * it to the module, and a null result throws instead of reaching the injection site.
 */
package ru.jalmetra.remscan.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jalmetra.remscan.data.local.preferences.SharedPref;

public final class AppModule_ProvideSharedPrefFactory implements Factory<SharedPref> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideSharedPrefFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPref get() {
    return provideSharedPref(contextProvider.get());
  }

  /**
   * Returns a new factory on each call rather than a shared one, because each factory wraps its
   * own provider.
   */
  public static AppModule_ProvideSharedPrefFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideSharedPrefFactory(contextProvider);
  }

  public static SharedPref provideSharedPref(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSharedPref(context));
  }
}
