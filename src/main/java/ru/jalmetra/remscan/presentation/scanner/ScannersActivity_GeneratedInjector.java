package ru.jalmetra.remscan.presentation.scanner;

/**
 * Hilt's component implements this to fill ScannersActivity's injected fields.
 */
public interface ScannersActivity_GeneratedInjector {
  void injectScannersActivity(ScannersActivity scannersActivity);
}
