/*
 * Injects the fields of an existing EventTicketsViewModel. The only field it fills is the
 * errorManager inherited from BaseViewModel, written by calling
 * BaseViewModel_MembersInjector.injectErrorManager with a value taken from its provider.
 */
package ru.jalmetra.remscan.presentation.eventTickets;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jalmetra.remscan.presentation.base.BaseViewModel_MembersInjector;
import ru.jalmetra.remscan.utils.ErrorManager;

public final class EventTicketsViewModel_MembersInjector implements MembersInjector<EventTicketsViewModel> {
  private final Provider<ErrorManager> errorManagerProvider;

  public EventTicketsViewModel_MembersInjector(Provider<ErrorManager> errorManagerProvider) {
    this.errorManagerProvider = errorManagerProvider;
  }

  public static MembersInjector<EventTicketsViewModel> create(
      Provider<ErrorManager> errorManagerProvider) {
    return new EventTicketsViewModel_MembersInjector(errorManagerProvider);
  }

  @Override
  public void injectMembers(EventTicketsViewModel instance) {
    // Each call fetches a value from the provider before assigning it.
    BaseViewModel_MembersInjector.injectErrorManager(instance, errorManagerProvider.get());
  }
}
