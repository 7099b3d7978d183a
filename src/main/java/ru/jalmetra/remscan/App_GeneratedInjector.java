package ru.jalmetra.remscan;

/**
 * Injects dependencies into the {@link App} instance.
 */
public interface App_GeneratedInjector {
  /**
   * SingletonC implements this interface, so the root singleton component is what performs field
   * injection into App.
   */
  void injectApp(App app);
}
