/*
 * Builds CameraViewModel instances for Dagger. get draws a DataRepository, SessionManager and
 * HostSelectionInterceptor from its providers and passes them to the constructor through
 * newInstance. It then writes the inherited errorManager field through
 * BaseViewModel_MembersInjector. That field can only be set once the object exists, so the
 * ErrorManager is not yet present while the CameraViewModel constructor runs.
 */
package ru.jalmetra.remscan.presentation.camera;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.jalmetra.remscan.data.DataRepository;
import ru.jalmetra.remscan.data.local.preferences.SessionManager;
import ru.jalmetra.remscan.data.remote.HostSelectionInterceptor;
import ru.jalmetra.remscan.presentation.base.BaseViewModel_MembersInjector;
import ru.jalmetra.remscan.utils.ErrorManager;

public final class CameraViewModel_Factory implements Factory<CameraViewModel> {
  /**
   * Providers rather than values are stored, so each get call asks every provider again and may
   * receive fresh objects.
   */
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  public CameraViewModel_Factory(Provider<DataRepository> dataRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.hostSelectionInterceptorProvider = hostSelectionInterceptorProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  @Override
  public CameraViewModel get() {
    // The argument order must match the CameraViewModel constructor: repository, then session
    // manager, then interceptor.
    CameraViewModel instance = newInstance(dataRepositoryProvider.get(), sessionManagerProvider.get(), hostSelectionInterceptorProvider.get());
    BaseViewModel_MembersInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }

  public static CameraViewModel_Factory create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new CameraViewModel_Factory(dataRepositoryProvider, sessionManagerProvider, hostSelectionInterceptorProvider, errorManagerProvider);
  }

  /**
   * Static path for callers that already hold the three values; it does not set errorManager,
   * which only get fills in.
   */
  public static CameraViewModel newInstance(DataRepository dataRepository,
      SessionManager sessionManager, HostSelectionInterceptor hostSelectionInterceptor) {
    return new CameraViewModel(dataRepository, sessionManager, hostSelectionInterceptor);
  }
}
