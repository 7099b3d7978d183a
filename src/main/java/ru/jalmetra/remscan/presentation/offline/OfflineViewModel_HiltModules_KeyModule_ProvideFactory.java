/*
 * Exposes the true key-set entry for OfflineViewModel as a Factory. Both get and the static
 * provide return the value of KeyModule.provide, and create hands out one shared instance kept in
 * a holder class.
 */
package ru.jalmetra.remscan.presentation.offline;

import dagger.internal.Factory;

public final class OfflineViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OfflineViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OfflineViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The instance is built when create first touches this holder, and JVM class initialisation
   * makes that happen once.
   */
  private static final class InstanceHolder {
    private static final OfflineViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OfflineViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
