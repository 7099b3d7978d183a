/*
 * Supplies a HostSelectionInterceptor from NetworkModule, built from a SessionManager that get
 * resolves through its provider on each call. The static provide method forwards to the module and
 * throws if the module yields null.
 */
package ru.jalmetra.remscan.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.jalmetra.remscan.data.local.preferences.SessionManager;
import ru.jalmetra.remscan.data.remote.HostSelectionInterceptor;

public final class NetworkModule_ProvideBaseUrlInterceptorFactory implements Factory<HostSelectionInterceptor> {
  private final Provider<SessionManager> sessionManagerProvider;

  public NetworkModule_ProvideBaseUrlInterceptorFactory(
      Provider<SessionManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public HostSelectionInterceptor get() {
    return provideBaseUrlInterceptor(sessionManagerProvider.get());
  }

  public static NetworkModule_ProvideBaseUrlInterceptorFactory create(
      Provider<SessionManager> sessionManagerProvider) {
    return new NetworkModule_ProvideBaseUrlInterceptorFactory(sessionManagerProvider);
  }

  /**
   * Nothing is cached: each call asks the module again, with whichever SessionManager the caller
   * passes.
   */
  public static HostSelectionInterceptor provideBaseUrlInterceptor(SessionManager sessionManager) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideBaseUrlInterceptor(sessionManager));
  }
}
