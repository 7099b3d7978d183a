/*
 * Supplies SharedPref instances on request: get() reads a Context from the held provider and
 * builds a new SharedPref on each call, while create only wraps a provider and newInstance builds
 * straight from a given Context.
 */
package ru.jalmetra.remscan.data.local.preferences;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPref_Factory implements Factory<SharedPref> {
  private final Provider<Context> contextProvider;

  public SharedPref_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPref get() {
    return newInstance(contextProvider.get());
  }

  public static SharedPref_Factory create(Provider<Context> contextProvider) {
    return new SharedPref_Factory(contextProvider);
  }

  public static SharedPref newInstance(Context context) {
    return new SharedPref(context);
  }
}
