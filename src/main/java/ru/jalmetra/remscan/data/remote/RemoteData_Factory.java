/*
 * Builds RemoteData objects from two injected dependencies. create only stores the providers, and
 * nothing is resolved until get(). Each get() pulls a NetworkService and a NetworkConnectivity
 * from their providers and hands both to newInstance, so every call yields a fresh RemoteData.
 */
package ru.jalmetra.remscan.data.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.jalmetra.remscan.utils.NetworkConnectivity;

public final class RemoteData_Factory implements Factory<RemoteData> {
  private final Provider<NetworkService> networkServiceProvider;

  private final Provider<NetworkConnectivity> networkConnectivityProvider;

  public RemoteData_Factory(Provider<NetworkService> networkServiceProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider) {
    this.networkServiceProvider = networkServiceProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
  }

  @Override
  public RemoteData get() {
    // Java evaluates arguments left to right, so the network service provider is queried before
    // the connectivity provider.
    return newInstance(networkServiceProvider.get(), networkConnectivityProvider.get());
  }

  public static RemoteData_Factory create(Provider<NetworkService> networkServiceProvider,
      Provider<NetworkConnectivity> networkConnectivityProvider) {
    return new RemoteData_Factory(networkServiceProvider, networkConnectivityProvider);
  }

  public static RemoteData newInstance(NetworkService networkService,
      NetworkConnectivity networkConnectivity) {
    return new RemoteData(networkService, networkConnectivity);
  }
}
