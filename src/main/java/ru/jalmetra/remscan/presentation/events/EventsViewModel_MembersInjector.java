/*
 * Injects the fields of an existing EventsViewModel. The only field it fills is the errorManager
 * inherited from BaseViewModel, which it writes by calling
 * BaseViewModel_MembersInjector.injectErrorManager with a value from its provider.
 */
package ru.jalmetra.remscan.presentation.events;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jalmetra.remscan.presentation.base.BaseViewModel_MembersInjector;
import ru.jalmetra.remscan.utils.ErrorManager;

public final class EventsViewModel_MembersInjector implements MembersInjector<EventsViewModel> {
  private final Provider<ErrorManager> errorManagerProvider;

  public EventsViewModel_MembersInjector(Provider<ErrorManager> errorManagerProvider) {
    this.errorManagerProvider = errorManagerProvider;
  }

  public static MembersInjector<EventsViewModel> create(
      Provider<ErrorManager> errorManagerProvider) {
    return new EventsViewModel_MembersInjector(errorManagerProvider);
  }

  @Override
  public void injectMembers(EventsViewModel instance) {
    // Each call fetches a value from the provider before assigning it.
    BaseViewModel_MembersInjector.injectErrorManager(instance, errorManagerProvider.get());
  }
}
