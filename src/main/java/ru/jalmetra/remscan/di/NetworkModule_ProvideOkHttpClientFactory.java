/*
 * Supplies the OkHttpClient from NetworkModule, built from three interceptors: host selection,
 * HTTP logging and auth. get resolves each one through its own provider and passes all three to
 * the module, which decides how they are installed. A null client throws. The Retrofit factory in
 * this package takes an OkHttpClient provider, so a Retrofit binding can sit on top of this one.
 */
package ru.jalmetra.remscan.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import ru.jalmetra.remscan.data.remote.AuthInterceptor;
import ru.jalmetra.remscan.data.remote.HostSelectionInterceptor;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<AuthInterceptor> authInterceptorProvider;

  public NetworkModule_ProvideOkHttpClientFactory(
      Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<AuthInterceptor> authInterceptorProvider) {
    this.hostSelectionInterceptorProvider = hostSelectionInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.authInterceptorProvider = authInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates arguments left to right, so the providers are asked in the order host
    // selection, logging, auth. A provider that throws stops the later ones from being called.
    return provideOkHttpClient(hostSelectionInterceptorProvider.get(), loggingInterceptorProvider.get(), authInterceptorProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(
      Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<AuthInterceptor> authInterceptorProvider) {
    // Keeps the three providers unresolved; no interceptor or client is built until get is called.
    return new NetworkModule_ProvideOkHttpClientFactory(hostSelectionInterceptorProvider, loggingInterceptorProvider, authInterceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(
      HostSelectionInterceptor hostSelectionInterceptor,
      HttpLoggingInterceptor loggingInterceptor, AuthInterceptor authInterceptor) {
    // Arguments are passed in the same order as this method's parameters: host selection, logging,
    // auth.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpClient(hostSelectionInterceptor, loggingInterceptor, authInterceptor));
  }
}
