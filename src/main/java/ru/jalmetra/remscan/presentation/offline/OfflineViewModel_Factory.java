/*
 * Builds OfflineViewModel instances. The get method resolves a DataRepository, a SessionManager, a
 * SharedPref and a HostSelectionInterceptor from the stored providers, in that order, and passes
 * them to the constructor. Only afterwards does it set the ErrorManager through
 * BaseViewModel_MembersInjector. Providers are asked again on each get call, so the factory holds
 * no view model of its own.
 */
package ru.jalmetra.remscan.presentation.offline;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.jalmetra.remscan.data.DataRepository;
import ru.jalmetra.remscan.data.local.preferences.SessionManager;
import ru.jalmetra.remscan.data.local.preferences.SharedPref;
import ru.jalmetra.remscan.data.remote.HostSelectionInterceptor;
import ru.jalmetra.remscan.presentation.base.BaseViewModel_MembersInjector;
import ru.jalmetra.remscan.utils.ErrorManager;

public final class OfflineViewModel_Factory implements Factory<OfflineViewModel> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<SharedPref> sharedPrefProvider;

  private final Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  public OfflineViewModel_Factory(Provider<DataRepository> dataRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<SharedPref> sharedPrefProvider,
      Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.sharedPrefProvider = sharedPrefProvider;
    this.hostSelectionInterceptorProvider = hostSelectionInterceptorProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  @Override
  public OfflineViewModel get() {
    // Arguments follow the constructor order: repository, session manager, preferences, then
    // interceptor. Because all four types differ, a wrong order fails to compile rather than
    // mixing up values.
    OfflineViewModel instance = newInstance(dataRepositoryProvider.get(), sessionManagerProvider.get(), sharedPrefProvider.get(), hostSelectionInterceptorProvider.get());
    BaseViewModel_MembersInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }

  /**
   * Static form of the constructor; its parameters keep the same order as the fields.
   */
  public static OfflineViewModel_Factory create(Provider<DataRepository> dataRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<SharedPref> sharedPrefProvider,
      Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new OfflineViewModel_Factory(dataRepositoryProvider, sessionManagerProvider, sharedPrefProvider, hostSelectionInterceptorProvider, errorManagerProvider);
  }

  /**
   * Creates the view model with its four constructor dependencies; the ErrorManager stays unset
   * until it is injected separately.
   */
  public static OfflineViewModel newInstance(DataRepository dataRepository,
      SessionManager sessionManager, SharedPref sharedPref,
      HostSelectionInterceptor hostSelectionInterceptor) {
    return new OfflineViewModel(dataRepository, sessionManager, sharedPref, hostSelectionInterceptor);
  }
}
