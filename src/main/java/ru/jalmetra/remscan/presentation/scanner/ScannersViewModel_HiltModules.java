/*
 * Registers ScannersViewModel in Hilt's view model map in two halves: BindsModule maps the class
 * key to the view model as a ViewModel, and KeyModule adds the same class key to the key set.
 */
package ru.jalmetra.remscan.presentation.scanner;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ScannersViewModel_HiltModules {
  private ScannersViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds reuses the view model's own construction path, so no factory method is written here.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ScannersViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ScannersViewModel viewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The returned true is only a marker; its entry under the class key is what counts.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ScannersViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
