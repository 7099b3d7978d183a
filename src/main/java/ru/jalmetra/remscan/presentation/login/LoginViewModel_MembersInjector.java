/*
 * Injects fields into an already constructed LoginViewModel. The injectMembers method resolves an
 * ErrorManager from the held provider and hands it to BaseViewModel_MembersInjector, which sets it
 * on the instance. Constructor dependencies are not touched here.
 */
package ru.jalmetra.remscan.presentation.login;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jalmetra.remscan.presentation.base.BaseViewModel_MembersInjector;
import ru.jalmetra.remscan.utils.ErrorManager;

public final class LoginViewModel_MembersInjector implements MembersInjector<LoginViewModel> {
  private final Provider<ErrorManager> errorManagerProvider;

  public LoginViewModel_MembersInjector(Provider<ErrorManager> errorManagerProvider) {
    this.errorManagerProvider = errorManagerProvider;
  }

  public static MembersInjector<LoginViewModel> create(
      Provider<ErrorManager> errorManagerProvider) {
    return new LoginViewModel_MembersInjector(errorManagerProvider);
  }

  @Override
  public void injectMembers(LoginViewModel instance) {
    // The provider is asked again on each call, so injecting the same instance twice sets whatever
    // the provider returns the second time.
    BaseViewModel_MembersInjector.injectErrorManager(instance, errorManagerProvider.get());
  }
}
