/*
 * Registers OfflineViewModel in Hilt's view-model map. BindsModule binds the class as a ViewModel
 * keyed by its class, and KeyModule adds a matching true entry to the key set so the class is
 * recognised as a Hilt view model.
 */
package ru.jalmetra.remscan.presentation.offline;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OfflineViewModel_HiltModules {
  /**
   * Private constructor: the class only groups the two modules and is never instantiated.
   */
  private OfflineViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(OfflineViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(OfflineViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(OfflineViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
