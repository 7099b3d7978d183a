/*
 * Declares the Hilt entry point that injects fields into an EventTicketsActivity.
 */
package ru.jalmetra.remscan.presentation.eventTickets;

public interface EventTicketsActivity_GeneratedInjector {
  void injectEventTicketsActivity(EventTicketsActivity eventTicketsActivity);
}
