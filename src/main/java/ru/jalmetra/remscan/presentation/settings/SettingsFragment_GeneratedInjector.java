/*
 * Hook through which the component injects fields into SettingsFragment.
 */
package ru.jalmetra.remscan.presentation.settings;

public interface SettingsFragment_GeneratedInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
