/*
 * Creates a SettingsViewModel through its no-argument constructor, then sets its ErrorManager from
 * the provider. The error manager is therefore the factory's only dependency.
 */
package ru.jalmetra.remscan.presentation.settings;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.jalmetra.remscan.presentation.base.BaseViewModel_MembersInjector;
import ru.jalmetra.remscan.utils.ErrorManager;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<ErrorManager> errorManagerProvider;

  public SettingsViewModel_Factory(Provider<ErrorManager> errorManagerProvider) {
    this.errorManagerProvider = errorManagerProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Constructing first and injecting second means the ErrorManager is not yet set while the
    // constructor runs.
    SettingsViewModel instance = newInstance();
    BaseViewModel_MembersInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }

  public static SettingsViewModel_Factory create(Provider<ErrorManager> errorManagerProvider) {
    return new SettingsViewModel_Factory(errorManagerProvider);
  }

  public static SettingsViewModel newInstance() {
    return new SettingsViewModel();
  }
}
