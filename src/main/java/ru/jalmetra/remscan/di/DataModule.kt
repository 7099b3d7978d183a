/*
 * Binds DataRepositorySource to DataRepository, so all its consumers share one repository instance
 * within the component.
 */
package ru.jalmetra.remscan.di

import dagger.Binds
import dagger.Module
import javax.inject.Singleton
import ru.jalmetra.remscan.data.DataRepository
import ru.jalmetra.remscan.data.DataRepositorySource

@Module
abstract class DataModule {

    @Binds
    @Singleton
    abstract fun provideDataRepository(dataRepository: DataRepository): DataRepositorySource
}
