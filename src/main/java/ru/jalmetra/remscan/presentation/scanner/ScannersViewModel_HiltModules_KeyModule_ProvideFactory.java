/*
 * Exposes the KeyModule marker value as a Factory by delegating to KeyModule.provide. The create
 * method hands back one shared instance, which is possible because the factory holds no state.
 */
package ru.jalmetra.remscan.presentation.scanner;

import dagger.internal.Factory;

public final class ScannersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ScannersViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ScannersViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays building the single instance until create first reads it.
   */
  private static final class InstanceHolder {
    private static final ScannersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ScannersViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
