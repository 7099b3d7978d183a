/*
 * Sets the ErrorManager on a SettingsViewModel that has already been constructed, by passing the
 * provider's value to BaseViewModel_MembersInjector. This matches the step the factory performs
 * after construction.
 */
package ru.jalmetra.remscan.presentation.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jalmetra.remscan.presentation.base.BaseViewModel_MembersInjector;
import ru.jalmetra.remscan.utils.ErrorManager;

public final class SettingsViewModel_MembersInjector implements MembersInjector<SettingsViewModel> {
  private final Provider<ErrorManager> errorManagerProvider;

  public SettingsViewModel_MembersInjector(Provider<ErrorManager> errorManagerProvider) {
    this.errorManagerProvider = errorManagerProvider;
  }

  public static MembersInjector<SettingsViewModel> create(
      Provider<ErrorManager> errorManagerProvider) {
    return new SettingsViewModel_MembersInjector(errorManagerProvider);
  }

  /**
   * Reads the provider afresh on every call, so repeated injection may set a different
   * ErrorManager.
   */
  @Override
  public void injectMembers(SettingsViewModel instance) {
    BaseViewModel_MembersInjector.injectErrorManager(instance, errorManagerProvider.get());
  }
}
