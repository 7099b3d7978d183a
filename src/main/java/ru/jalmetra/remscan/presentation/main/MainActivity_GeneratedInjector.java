/*
 * Declares the one method through which a MainActivity receives its injected dependencies.
 */
package ru.jalmetra.remscan.presentation.main;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
