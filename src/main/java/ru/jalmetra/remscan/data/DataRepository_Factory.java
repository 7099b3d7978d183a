/*
 * Supplies DataRepository objects to the dependency graph from six Providers. create stores the
 * providers without resolving them. Each get call resolves all six and passes them to newInstance,
 * which builds the repository.
 */
package ru.jalmetra.remscan.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

import ru.jalmetra.remscan.data.local.db.CompletedDao;
import ru.jalmetra.remscan.data.local.db.OfflineTicketDao;
import ru.jalmetra.remscan.data.local.preferences.Preferences;
import ru.jalmetra.remscan.data.local.preferences.SessionManager;
import ru.jalmetra.remscan.data.remote.RemoteData;

public final class DataRepository_Factory implements Factory<DataRepository> {
  /**
   * The providers are kept rather than their values, so each dependency is looked up on every get
   * call, not once at construction.
   */
  private final Provider<RemoteData> remoteRepositoryProvider;

  private final Provider<OfflineTicketDao> offlineTicketDaoProvider;

  private final Provider<CompletedDao> completedDaoProvider;

  private final Provider<Preferences> prefProvider;

  private final Provider<SessionManager> sessionProvider;

  private final Provider<CoroutineContext> ioDispatcherProvider;

  public DataRepository_Factory(Provider<RemoteData> remoteRepositoryProvider,
      Provider<OfflineTicketDao> offlineTicketDaoProvider,
      Provider<CompletedDao> completedDaoProvider, Provider<Preferences> prefProvider,
      Provider<SessionManager> sessionProvider, Provider<CoroutineContext> ioDispatcherProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
    this.offlineTicketDaoProvider = offlineTicketDaoProvider;
    this.completedDaoProvider = completedDaoProvider;
    this.prefProvider = prefProvider;
    this.sessionProvider = sessionProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  /**
   * Every call builds a new DataRepository. Whether its six dependencies are shared depends on the
   * scope of the providers passed in. They are resolved left to right in constructor order.
   */
  @Override
  public DataRepository get() {
    return newInstance(remoteRepositoryProvider.get(), offlineTicketDaoProvider.get(), completedDaoProvider.get(), prefProvider.get(), sessionProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Performs no lookup; it only wraps the given providers, so a missing binding shows up at the
   * first get call.
   */
  public static DataRepository_Factory create(Provider<RemoteData> remoteRepositoryProvider,
      Provider<OfflineTicketDao> offlineTicketDaoProvider,
      Provider<CompletedDao> completedDaoProvider, Provider<Preferences> prefProvider,
      Provider<SessionManager> sessionProvider, Provider<CoroutineContext> ioDispatcherProvider) {
    return new DataRepository_Factory(remoteRepositoryProvider, offlineTicketDaoProvider, completedDaoProvider, prefProvider, sessionProvider, ioDispatcherProvider);
  }

  /**
   * Lets callers that already hold the six instances build a repository directly, skipping the
   * providers.
   */
  public static DataRepository newInstance(RemoteData remoteRepository,
      OfflineTicketDao offlineTicketDao, CompletedDao completedDao, Preferences pref,
      SessionManager session, CoroutineContext ioDispatcher) {
    return new DataRepository(remoteRepository, offlineTicketDao, completedDao, pref, session, ioDispatcher);
  }
}
