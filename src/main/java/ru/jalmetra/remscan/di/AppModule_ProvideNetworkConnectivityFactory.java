/*
 * Builds a NetworkConnectivity from AppModule for the graph: get pulls a Context from the held
 * provider and passes it to the static provide method, which fails if the module returns null.
 */
package ru.jalmetra.remscan.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jalmetra.remscan.utils.NetworkConnectivity;

public final class AppModule_ProvideNetworkConnectivityFactory implements Factory<NetworkConnectivity> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideNetworkConnectivityFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkConnectivity get() {
    return provideNetworkConnectivity(contextProvider.get());
  }

  public static AppModule_ProvideNetworkConnectivityFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvideNetworkConnectivityFactory(contextProvider);
  }

  /**
   * Can also be called directly with a context, bypassing the provider; nothing is cached, so each
   * call asks the module again.
   */
  public static NetworkConnectivity provideNetworkConnectivity(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideNetworkConnectivity(context));
  }
}
