/*
 * Builds EventsViewModel instances for Dagger. get draws a DataRepository, SessionManager and
 * HostSelectionInterceptor from its providers and passes them to the constructor through
 * newInstance. It then writes the inherited errorManager field through
 * BaseViewModel_MembersInjector. That field is set only after construction, so the ErrorManager is
 * absent while the EventsViewModel constructor runs.
 */
package ru.jalmetra.remscan.presentation.events;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.jalmetra.remscan.data.DataRepository;
import ru.jalmetra.remscan.data.local.preferences.SessionManager;
import ru.jalmetra.remscan.data.remote.HostSelectionInterceptor;
import ru.jalmetra.remscan.presentation.base.BaseViewModel_MembersInjector;
import ru.jalmetra.remscan.utils.ErrorManager;

public final class EventsViewModel_Factory implements Factory<EventsViewModel> {
  /**
   * Providers rather than values are held, so each get call asks every provider again and may
   * receive fresh objects.
   */
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  public EventsViewModel_Factory(Provider<DataRepository> dataRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.hostSelectionInterceptorProvider = hostSelectionInterceptorProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  @Override
  public EventsViewModel get() {
    // The argument order must match the EventsViewModel constructor: repository, then session
    // manager, then interceptor.
    EventsViewModel instance = newInstance(dataRepositoryProvider.get(), sessionManagerProvider.get(), hostSelectionInterceptorProvider.get());
    BaseViewModel_MembersInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }

  public static EventsViewModel_Factory create(Provider<DataRepository> dataRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new EventsViewModel_Factory(dataRepositoryProvider, sessionManagerProvider, hostSelectionInterceptorProvider, errorManagerProvider);
  }

  /**
   * Static path for callers that already hold the three values; it skips the errorManager
   * injection that get performs.
   */
  public static EventsViewModel newInstance(DataRepository dataRepository,
      SessionManager sessionManager, HostSelectionInterceptor hostSelectionInterceptor) {
    return new EventsViewModel(dataRepository, sessionManager, hostSelectionInterceptor);
  }
}
