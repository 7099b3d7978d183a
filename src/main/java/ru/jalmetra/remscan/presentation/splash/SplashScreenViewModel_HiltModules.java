/*
 * Registers SplashScreenViewModel in Hilt's view model map in two halves: BindsModule maps the
 * class key to the view model as a ViewModel, and KeyModule adds the same class key to the key
 * set.
 */
package ru.jalmetra.remscan.presentation.splash;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SplashScreenViewModel_HiltModules {
  private SplashScreenViewModel_HiltModules() {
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
    @LazyClassKey(SplashScreenViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SplashScreenViewModel viewModel);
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
    @LazyClassKey(SplashScreenViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
