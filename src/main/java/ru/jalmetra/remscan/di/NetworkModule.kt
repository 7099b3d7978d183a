/*
 * Assembles the HTTP stack: three interceptors feed one OkHttpClient, which backs the Retrofit
 * instance that creates the NetworkService API. Every provider here is @Singleton, so the whole
 * chain is built once and shared.
 */
package ru.jalmetra.remscan.di

import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import ru.jalmetra.remscan.BuildConfig
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import ru.jalmetra.remscan.data.local.preferences.SessionManager
import ru.jalmetra.remscan.data.remote.AuthInterceptor
import ru.jalmetra.remscan.data.remote.HostSelectionInterceptor
import ru.jalmetra.remscan.data.remote.NetworkService
import dagger.Module
import dagger.Provides

@Module
object NetworkModule {

    @Singleton
    @Provides
    fun provideBaseUrlInterceptor(sessionManager: SessionManager): HostSelectionInterceptor =
        HostSelectionInterceptor(sessionManager)

    /**
     * BODY level logs the headers and full bodies of every request and response, in debug builds
     * only; a release build logs nothing.
     */
    @Singleton
    @Provides
    fun provideLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply {
            level = if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        }
    }

    @Singleton
    @Provides
    fun provideAuthInterceptor(): AuthInterceptor {
        return AuthInterceptor()
    }

    @Singleton
    @Provides
    fun provideOkHttpClient(
        hostSelectionInterceptor: HostSelectionInterceptor,
        loggingInterceptor: HttpLoggingInterceptor,
        authInterceptor: AuthInterceptor
    ): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(hostSelectionInterceptor)
        .addInterceptor(loggingInterceptor)
        .addInterceptor(authInterceptor)
        .build()

    @Singleton
    @Provides
    fun providerRetrofit(
        okHttpClient: OkHttpClient
    ): Retrofit = Retrofit.Builder()
        .baseUrl("https://remscan.example")
        .addConverterFactory(MoshiConverterFactory.create())
        .client(okHttpClient)
        .build()

    @Singleton
    @Provides
    fun provideNetworkService(retrofit: Retrofit): NetworkService =
        retrofit.create(NetworkService::class.java)
}
