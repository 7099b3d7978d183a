/*
 * Declares the one method through which an OfflineActivity receives its injected dependencies.
 */
package ru.jalmetra.remscan.presentation.offline;

public interface OfflineActivity_GeneratedInjector {
  void injectOfflineActivity(OfflineActivity offlineActivity);
}
