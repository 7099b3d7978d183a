/*
 * Builds a SplashScreenViewModel on each get call. It passes a session manager from its provider
 * to the constructor, then sets the ErrorManager field through BaseViewModel_MembersInjector. The
 * static create and newInstance methods allow building the factory, or a bare view model,
 * directly.
 */
package ru.jalmetra.remscan.presentation.splash;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.jalmetra.remscan.data.local.preferences.SessionManager;
import ru.jalmetra.remscan.presentation.base.BaseViewModel_MembersInjector;
import ru.jalmetra.remscan.utils.ErrorManager;

public final class SplashScreenViewModel_Factory implements Factory<SplashScreenViewModel> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ErrorManager> errorManagerProvider;

  public SplashScreenViewModel_Factory(Provider<SessionManager> sessionManagerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.errorManagerProvider = errorManagerProvider;
  }

  @Override
  public SplashScreenViewModel get() {
    // The session manager provider is asked once per view model created.
    SplashScreenViewModel instance = newInstance(sessionManagerProvider.get());
    // Injection follows construction, so the ErrorManager is not yet set while the constructor
    // runs.
    BaseViewModel_MembersInjector.injectErrorManager(instance, errorManagerProvider.get());
    return instance;
  }

  public static SplashScreenViewModel_Factory create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<ErrorManager> errorManagerProvider) {
    return new SplashScreenViewModel_Factory(sessionManagerProvider, errorManagerProvider);
  }

  /**
   * Takes only the session manager; a caller using this directly must still inject the
   * ErrorManager, as get does.
   */
  public static SplashScreenViewModel newInstance(SessionManager sessionManager) {
    return new SplashScreenViewModel(sessionManager);
  }
}
