/*
 * Sets the errorManager field of a BaseViewModel after the object is built. injectMembers takes
 * the value from the stored Provider, while each view-model factory and subclass injector calls
 * the static injectErrorManager directly.
 */
package ru.jalmetra.remscan.presentation.base;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jalmetra.remscan.utils.ErrorManager;

public final class BaseViewModel_MembersInjector implements MembersInjector<BaseViewModel> {
  private final Provider<ErrorManager> errorManagerProvider;

  public BaseViewModel_MembersInjector(Provider<ErrorManager> errorManagerProvider) {
    this.errorManagerProvider = errorManagerProvider;
  }

  public static MembersInjector<BaseViewModel> create(
      Provider<ErrorManager> errorManagerProvider) {
    return new BaseViewModel_MembersInjector(errorManagerProvider);
  }

  @Override
  public void injectMembers(BaseViewModel instance) {
    // Provider.get runs on every call, so each injection receives whatever the provider yields at
    // that moment.
    injectErrorManager(instance, errorManagerProvider.get());
  }

  /**
   * A plain field write: whatever is passed, including null, replaces the current value.
   */
  public static void injectErrorManager(BaseViewModel instance, ErrorManager errorManager) {
    instance.errorManager = errorManager;
  }
}
