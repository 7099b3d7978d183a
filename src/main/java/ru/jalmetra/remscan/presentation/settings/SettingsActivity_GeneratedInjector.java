/*
 * Hook through which the component injects fields into SettingsActivity.
 */
package ru.jalmetra.remscan.presentation.settings;

public interface SettingsActivity_GeneratedInjector {
  void injectSettingsActivity(SettingsActivity settingsActivity);
}
