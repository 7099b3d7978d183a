/*
 * Declares the Hilt entry point that injects fields into an EventsActivity.
 */
package ru.jalmetra.remscan.presentation.events;

public interface EventsActivity_GeneratedInjector {
  void injectEventsActivity(EventsActivity eventsActivity);
}
