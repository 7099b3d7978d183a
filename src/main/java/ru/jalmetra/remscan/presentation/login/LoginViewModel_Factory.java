/*
 * Builds LoginViewModel instances for Dagger. The get method pulls a DataRepository, a
 * HostSelectionInterceptor and a SessionManager from the stored providers and passes them to the
 * constructor. It then sets the ErrorManager on the finished object through
 * BaseViewModel_MembersInjector. Providers are kept rather than resolved up front, so each get
 * call asks them again; whether that yields new or shared objects depends on how they are scoped.
 */
package ru.jalmetra.remscan.presentation.login;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.jalmetra.remscan.data.DataRepository;
import ru.jalmetra.remscan.data.local.preferences.SessionManager;
import ru.jalmetra.remscan.data.remote.HostSelectionInterceptor;
import ru.jalmetra.remscan.presentation.base.BaseViewModel_MembersInjector;
import ru.jalmetra.remscan.utils.ErrorManager;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  public LoginViewModel_Factory(Provider<DataRepository> dataRepositoryProvider,
      Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.hostSelectionInterceptorProvider = hostSelectionInterceptorProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  @Override
  public LoginViewModel get() {
    // Constructor arguments are resolved first, because the ErrorManager can only be set on an
    // object that already exists.
    LoginViewModel instance = newInstance(dataRepositoryProvider.get(), hostSelectionInterceptorProvider.get(), sessionManagerProvider.get());
    BaseViewModel_MembersInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }

  /**
   * Static counterpart of the constructor, taking the four providers in the same order as the
   * fields.
   */
  public static LoginViewModel_Factory create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new LoginViewModel_Factory(dataRepositoryProvider, hostSelectionInterceptorProvider, sessionManagerProvider, errorManagerProvider);
  }

  /**
   * Returns a view model whose ErrorManager is not yet set; a caller using this directly must
   * inject it, as get does.
   */
  public static LoginViewModel newInstance(DataRepository dataRepository,
      HostSelectionInterceptor hostSelectionInterceptor, SessionManager sessionManager) {
    return new LoginViewModel(dataRepository, hostSelectionInterceptor, sessionManager);
  }
}
