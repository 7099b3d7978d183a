/*
 * Registers EventsViewModel in Hilt's view-model map. BindsModule maps the EventsViewModel class
 * key to the instance typed as ViewModel, and KeyModule adds the same class key to the key set
 * with the value true.
 */
package ru.jalmetra.remscan.presentation.events;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EventsViewModel_HiltModules {
  /**
   * The private constructor leaves the outer class as a holder for the two nested modules.
   */
  private EventsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(EventsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(EventsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(EventsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
