/*
 * Sets the ErrorManager on a ScannersViewModel that has already been constructed, by passing the
 * provider's value to BaseViewModel_MembersInjector. This is the same step the factory performs
 * after construction.
 */
package ru.jalmetra.remscan.presentation.scanner;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jalmetra.remscan.presentation.base.BaseViewModel_MembersInjector;
import ru.jalmetra.remscan.utils.ErrorManager;

public final class ScannersViewModel_MembersInjector implements MembersInjector<ScannersViewModel> {
  private final Provider<ErrorManager> errorManagerProvider;

  public ScannersViewModel_MembersInjector(Provider<ErrorManager> errorManagerProvider) {
    this.errorManagerProvider = errorManagerProvider;
  }

  public static MembersInjector<ScannersViewModel> create(
      Provider<ErrorManager> errorManagerProvider) {
    return new ScannersViewModel_MembersInjector(errorManagerProvider);
  }

  /**
   * Reads the provider afresh on every call, so repeated injection may set a different
   * ErrorManager.
   */
  @Override
  public void injectMembers(ScannersViewModel instance) {
    BaseViewModel_MembersInjector.injectErrorManager(instance, errorManagerProvider.get());
  }
}
