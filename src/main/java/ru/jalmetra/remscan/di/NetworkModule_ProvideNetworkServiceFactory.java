/*
 * Dagger factory that turns a Retrofit instance into a NetworkService. get fetches a Retrofit from
 * the stored provider each time and passes it to the static provideNetworkService, which delegates
 * to NetworkModule.INSTANCE.
 */
package ru.jalmetra.remscan.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;
import ru.jalmetra.remscan.data.remote.NetworkService;

public final class NetworkModule_ProvideNetworkServiceFactory implements Factory<NetworkService> {
  /**
   * Read on each get rather than at construction, so the Retrofit is resolved only when a
   * NetworkService is asked for.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideNetworkServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NetworkService get() {
    return provideNetworkService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideNetworkServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideNetworkServiceFactory(retrofitProvider);
  }

  public static NetworkService provideNetworkService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideNetworkService(retrofit));
  }
}
