/*
 * Registers EventTicketsViewModel in Hilt's view-model map. BindsModule maps the
 * EventTicketsViewModel class key to the instance typed as ViewModel, and KeyModule adds that same
 * class key to the key set with the value true.
 */
package ru.jalmetra.remscan.presentation.eventTickets;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EventTicketsViewModel_HiltModules {
  /**
   * The private constructor leaves the outer class only as a container for the two nested modules.
   */
  private EventTicketsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(EventTicketsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(EventTicketsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(EventTicketsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
