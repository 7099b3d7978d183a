/*
 * Builds a ScannersViewModel on each get call. It takes a data repository, a host selection
 * interceptor and a session manager from their providers and passes them to the constructor. It
 * then sets the ErrorManager field through BaseViewModel_MembersInjector. The static create and
 * newInstance methods let callers build the factory, or a bare view model, without going through
 * get.
 */
package ru.jalmetra.remscan.presentation.scanner;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.jalmetra.remscan.data.DataRepository;
import ru.jalmetra.remscan.data.local.preferences.SessionManager;
import ru.jalmetra.remscan.data.remote.HostSelectionInterceptor;
import ru.jalmetra.remscan.presentation.base.BaseViewModel_MembersInjector;
import ru.jalmetra.remscan.utils.ErrorManager;

/**
 * Holds providers rather than instances, so each get call asks them for objects and they decide
 * whether those objects are shared or new.
 */
public final class ScannersViewModel_Factory implements Factory<ScannersViewModel> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  public ScannersViewModel_Factory(Provider<DataRepository> dataRepositoryProvider,
      Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.hostSelectionInterceptorProvider = hostSelectionInterceptorProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  @Override
  public ScannersViewModel get() {
    // Each of the three providers is asked once per view model created.
    ScannersViewModel instance = newInstance(dataRepositoryProvider.get(), hostSelectionInterceptorProvider.get(), sessionManagerProvider.get());
    // The ErrorManager is set only after the constructor returns, so the constructor body cannot
    // rely on it.
    BaseViewModel_MembersInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }

  public static ScannersViewModel_Factory create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new ScannersViewModel_Factory(dataRepositoryProvider, hostSelectionInterceptorProvider, sessionManagerProvider, errorManagerProvider);
  }

  /**
   * Takes only the three constructor dependencies; a caller using this directly must still inject
   * the ErrorManager, as get does.
   */
  public static ScannersViewModel newInstance(DataRepository dataRepository,
      HostSelectionInterceptor hostSelectionInterceptor, SessionManager sessionManager) {
    return new ScannersViewModel(dataRepository, hostSelectionInterceptor, sessionManager);
  }
}
