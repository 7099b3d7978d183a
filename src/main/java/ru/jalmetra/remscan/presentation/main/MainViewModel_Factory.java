/*
 * Builds MainViewModel instances. The get method resolves a DataRepository and a SessionManager
 * from the stored providers and constructs the view model with them. It then sets the ErrorManager
 * through BaseViewModel_MembersInjector. Providers are asked on each get call, so the factory
 * itself holds no view model.
 */
package ru.jalmetra.remscan.presentation.main;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.jalmetra.remscan.data.DataRepository;
import ru.jalmetra.remscan.data.local.preferences.SessionManager;
import ru.jalmetra.remscan.presentation.base.BaseViewModel_MembersInjector;
import ru.jalmetra.remscan.utils.ErrorManager;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  public MainViewModel_Factory(Provider<DataRepository> dataRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  @Override
  public MainViewModel get() {
    // Construction must come first because the ErrorManager is set on the object that newInstance
    // returns.
    MainViewModel instance = newInstance(dataRepositoryProvider.get(), sessionManagerProvider.get());
    BaseViewModel_MembersInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }

  /**
   * Static counterpart of the constructor, taking the providers in the same order.
   */
  public static MainViewModel_Factory create(Provider<DataRepository> dataRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new MainViewModel_Factory(dataRepositoryProvider, sessionManagerProvider, errorManagerProvider);
  }

  /**
   * The returned view model still lacks its ErrorManager until BaseViewModel_MembersInjector sets
   * it.
   */
  public static MainViewModel newInstance(DataRepository dataRepository,
      SessionManager sessionManager) {
    return new MainViewModel(dataRepository, sessionManager);
  }
}
