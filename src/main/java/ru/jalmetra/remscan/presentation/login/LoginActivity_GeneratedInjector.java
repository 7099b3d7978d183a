/*
 * Declares the one method through which a LoginActivity receives its injected dependencies.
 */
package ru.jalmetra.remscan.presentation.login;

public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
