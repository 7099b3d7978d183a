/*
 * Exposes SharedPref as Preferences and SessionManager as SessionManagerInterface. Both bindings
 * are unscoped and resolve through AppModule's unscoped providers, so each injection gets a fresh
 * object.
 */
package ru.jalmetra.remscan.di

import dagger.Binds
import dagger.Module
import ru.jalmetra.remscan.data.local.preferences.Preferences
import ru.jalmetra.remscan.data.local.preferences.SessionManager
import ru.jalmetra.remscan.data.local.preferences.SessionManagerInterface
import ru.jalmetra.remscan.data.local.preferences.SharedPref

@Module
abstract class PreferencesModule {

    @Binds
    abstract fun providePreferences(preferences: SharedPref): Preferences

    @Binds
    abstract fun provideSession(session: SessionManager): SessionManagerInterface
}
