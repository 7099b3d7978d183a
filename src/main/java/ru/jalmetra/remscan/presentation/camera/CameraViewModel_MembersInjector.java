/*
 * Injects the fields of an existing CameraViewModel. The only field it fills is the errorManager
 * inherited from BaseViewModel, which it writes by calling
 * BaseViewModel_MembersInjector.injectErrorManager with a value from its provider.
 */
package ru.jalmetra.remscan.presentation.camera;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jalmetra.remscan.presentation.base.BaseViewModel_MembersInjector;
import ru.jalmetra.remscan.utils.ErrorManager;

public final class CameraViewModel_MembersInjector implements MembersInjector<CameraViewModel> {
  private final Provider<ErrorManager> errorManagerProvider;

  public CameraViewModel_MembersInjector(Provider<ErrorManager> errorManagerProvider) {
    this.errorManagerProvider = errorManagerProvider;
  }

  public static MembersInjector<CameraViewModel> create(
      Provider<ErrorManager> errorManagerProvider) {
    return new CameraViewModel_MembersInjector(errorManagerProvider);
  }

  @Override
  public void injectMembers(CameraViewModel instance) {
    // Each call fetches a value from the provider before assigning it.
    BaseViewModel_MembersInjector.injectErrorManager(instance, errorManagerProvider.get());
  }
}
