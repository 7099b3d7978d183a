/*
 * Hook through which the component injects fields into SplashActivity.
 */
package ru.jalmetra.remscan.presentation.splash;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
