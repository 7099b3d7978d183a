/*
 * Pulls DataseModule's bindings into the graph through an empty module that includes it.
 */
package ru.jalmetra.remscan.di;

@dagger.Module(
    includes = DataseModule.class
)
public final class HiltWrapper_DataseModule {
}
