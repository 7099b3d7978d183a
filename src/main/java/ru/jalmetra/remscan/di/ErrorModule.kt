/*
 * Maps the error interfaces to their implementations, ErrorManager for ErrorUseCase and
 * ErrorMapper for ErrorMapperSource, and each @Singleton binding gives one shared instance per
 * component.
 */
package ru.jalmetra.remscan.di

import dagger.Binds
import dagger.Module
import javax.inject.Singleton
import ru.jalmetra.remscan.data.error.mapper.ErrorMapper
import ru.jalmetra.remscan.data.error.mapper.ErrorMapperSource
import ru.jalmetra.remscan.utils.ErrorManager
import ru.jalmetra.remscan.utils.ErrorUseCase

@Module
abstract class ErrorModule {

    @Singleton
    @Binds
    abstract fun provideErrorFactoryImpl(errorManager: ErrorManager): ErrorUseCase

    @Singleton
    @Binds
    abstract fun provideErrorMapper(errorMapper: ErrorMapper): ErrorMapperSource
}
