/*
 * Builds EventTicketsViewModel instances for Dagger. get draws a DataRepository,
 * HostSelectionInterceptor and SessionManager from its providers and hands them to the constructor
 * via newInstance. It then writes the inherited errorManager field through
 * BaseViewModel_MembersInjector. Because that field is set after construction, the ErrorManager is
 * not available while the constructor runs.
 */
package ru.jalmetra.remscan.presentation.eventTickets;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.jalmetra.remscan.data.DataRepository;
import ru.jalmetra.remscan.data.local.preferences.SessionManager;
import ru.jalmetra.remscan.data.remote.HostSelectionInterceptor;
import ru.jalmetra.remscan.presentation.base.BaseViewModel_MembersInjector;
import ru.jalmetra.remscan.utils.ErrorManager;

public final class EventTicketsViewModel_Factory implements Factory<EventTicketsViewModel> {
  /**
   * Providers rather than values are stored, so every get call asks each provider again.
   */
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  public EventTicketsViewModel_Factory(Provider<DataRepository> dataRepositoryProvider,
      Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.hostSelectionInterceptorProvider = hostSelectionInterceptorProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  @Override
  public EventTicketsViewModel get() {
    // The order here is repository, interceptor, session, unlike the Camera and Events factories.
    // Swapping the two middle arguments would not compile, because their types differ.
    EventTicketsViewModel instance = newInstance(dataRepositoryProvider.get(), hostSelectionInterceptorProvider.get(), sessionManagerProvider.get());
    BaseViewModel_MembersInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }

  public static EventTicketsViewModel_Factory create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new EventTicketsViewModel_Factory(dataRepositoryProvider, hostSelectionInterceptorProvider, sessionManagerProvider, errorManagerProvider);
  }

  /**
   * Static path for callers that already hold the values; it leaves errorManager unset, since only
   * get fills it in.
   */
  public static EventTicketsViewModel newInstance(DataRepository dataRepository,
      HostSelectionInterceptor hostSelectionInterceptor, SessionManager sessionManager) {
    return new EventTicketsViewModel(dataRepository, hostSelectionInterceptor, sessionManager);
  }
}
