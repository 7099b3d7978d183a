/*
 * Sets the ErrorManager on a SplashScreenViewModel that has already been constructed, by passing
 * the provider's value to BaseViewModel_MembersInjector. This matches the step the factory
 * performs after construction.
 */
package ru.jalmetra.remscan.presentation.splash;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jalmetra.remscan.presentation.base.BaseViewModel_MembersInjector;
import ru.jalmetra.remscan.utils.ErrorManager;

public final class SplashScreenViewModel_MembersInjector implements MembersInjector<SplashScreenViewModel> {
  private final Provider<ErrorManager> errorManagerProvider;

  public SplashScreenViewModel_MembersInjector(Provider<ErrorManager> errorManagerProvider) {
    this.errorManagerProvider = errorManagerProvider;
  }

  public static MembersInjector<SplashScreenViewModel> create(
      Provider<ErrorManager> errorManagerProvider) {
    return new SplashScreenViewModel_MembersInjector(errorManagerProvider);
  }

  /**
   * Reads the provider afresh on every call, so repeated injection may set a different
   * ErrorManager.
   */
  @Override
  public void injectMembers(SplashScreenViewModel instance) {
    BaseViewModel_MembersInjector.injectErrorManager(instance, errorManagerProvider.get());
  }
}
