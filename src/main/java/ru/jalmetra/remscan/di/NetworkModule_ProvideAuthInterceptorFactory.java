/*
 * Stateless Dagger factory for the AuthInterceptor. create hands out one lazily built shared
 * factory, and each get call asks NetworkModule.INSTANCE for an interceptor again, rejecting a
 * null result.
 */
package ru.jalmetra.remscan.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.jalmetra.remscan.data.remote.AuthInterceptor;

public final class NetworkModule_ProvideAuthInterceptorFactory implements Factory<AuthInterceptor> {
  @Override
  public AuthInterceptor get() {
    return provideAuthInterceptor();
  }

  public static NetworkModule_ProvideAuthInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AuthInterceptor provideAuthInterceptor() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAuthInterceptor());
  }

  /**
   * The holder class is loaded, and INSTANCE built, only on the first create call.
   */
  private static final class InstanceHolder {
    private static final NetworkModule_ProvideAuthInterceptorFactory INSTANCE = new NetworkModule_ProvideAuthInterceptorFactory();
  }
}
