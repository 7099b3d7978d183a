/*
 * Builds the single Room database and hands out its two DAOs, which both come from that one shared
 * database instance.
 */
package ru.jalmetra.remscan.di

import android.app.Application
import androidx.room.Room
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ru.jalmetra.remscan.data.local.db.CompletedDao
import ru.jalmetra.remscan.data.local.db.OfflineTicketDao
import ru.jalmetra.remscan.data.local.db.PassageDatabase

@Module
object DataseModule {

    @Singleton
    @Provides
    fun provideAppDatabase(application: Application): PassageDatabase =
        Room.databaseBuilder(
            application, PassageDatabase::class.java, "Remscan.db"
        ).fallbackToDestructiveMigration().build()

    @Singleton
    @Provides
    fun provideOfflineDao(appDatabase: PassageDatabase): OfflineTicketDao = appDatabase.passageDao()

    @Singleton
    @Provides
    fun provideCompletedDao(appDatabase: PassageDatabase): CompletedDao = appDatabase.completedDao()
}
