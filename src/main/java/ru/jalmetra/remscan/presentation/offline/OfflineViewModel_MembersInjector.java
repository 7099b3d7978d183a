/*
 * Injects fields into an already constructed OfflineViewModel. The injectMembers method resolves
 * an ErrorManager from the held provider and passes it to BaseViewModel_MembersInjector, which
 * sets it on the instance. The four constructor dependencies are not handled here.
 */
package ru.jalmetra.remscan.presentation.offline;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jalmetra.remscan.presentation.base.BaseViewModel_MembersInjector;
import ru.jalmetra.remscan.utils.ErrorManager;

public final class OfflineViewModel_MembersInjector implements MembersInjector<OfflineViewModel> {
  private final Provider<ErrorManager> errorManagerProvider;

  public OfflineViewModel_MembersInjector(Provider<ErrorManager> errorManagerProvider) {
    this.errorManagerProvider = errorManagerProvider;
  }

  public static MembersInjector<OfflineViewModel> create(
      Provider<ErrorManager> errorManagerProvider) {
    return new OfflineViewModel_MembersInjector(errorManagerProvider);
  }

  @Override
  public void injectMembers(OfflineViewModel instance) {
    // The provider is asked again on each call, so repeated injection sets whatever ErrorManager
    // it returns at that moment.
    BaseViewModel_MembersInjector.injectErrorManager(instance, errorManagerProvider.get());
  }
}
