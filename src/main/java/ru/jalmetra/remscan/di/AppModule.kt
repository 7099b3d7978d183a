/*
 * Supplies app-wide helpers built from the application context, plus the coroutine context given
 * to whoever injects a plain CoroutineContext.
 */
package ru.jalmetra.remscan.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import ru.jalmetra.remscan.data.local.preferences.SessionManager
import ru.jalmetra.remscan.data.local.preferences.SharedPref
import ru.jalmetra.remscan.utils.Network
import ru.jalmetra.remscan.utils.NetworkConnectivity

@Module
object AppModule {

    /**
     * These providers carry no scope, so Dagger builds a new instance for every injection point
     * rather than sharing one.
     */
    @Provides
    fun provideNetworkConnectivity(@ApplicationContext context: Context): NetworkConnectivity =
        Network(context)

    @Provides
    fun provideSharedPref(@ApplicationContext context: Context): SharedPref =
        SharedPref(context)

    @Provides
    fun provideSessionManager(@ApplicationContext context: Context): SessionManager =
        SessionManager(context)

    /**
     * Every unqualified CoroutineContext request resolves to Dispatchers.IO.
     */
    @Provides
    fun provideCoroutineContext(): CoroutineContext = Dispatchers.IO
}
