/*
 * Wraps KeyModule.provide as a Dagger Factory of Boolean. create always returns one shared
 * instance from a nested holder class that Java initializes on first access. No state is kept, and
 * get simply returns the boolean from provide.
 */
package ru.jalmetra.remscan.presentation.eventTickets;

import dagger.internal.Factory;

public final class EventTicketsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EventTicketsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EventTicketsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final EventTicketsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EventTicketsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
