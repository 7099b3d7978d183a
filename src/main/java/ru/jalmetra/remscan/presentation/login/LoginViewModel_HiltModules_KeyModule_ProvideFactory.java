/*
 * Supplies Dagger with the boolean that LoginViewModel_HiltModules.KeyModule.provide returns,
 * through one shared factory instance.
 */
package ru.jalmetra.remscan.presentation.login;

import dagger.internal.Factory;

public final class LoginViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LoginViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LoginViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM builds INSTANCE when this holder is first used by create(), once and thread-safely, so
   * every caller shares it.
   */
  private static final class InstanceHolder {
    private static final LoginViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LoginViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
