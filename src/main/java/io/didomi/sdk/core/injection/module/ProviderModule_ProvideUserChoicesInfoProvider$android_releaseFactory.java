/*
 * Gives Dagger a Provider of UserChoicesInfoProvider that asks ProviderModule for a value each
 * time get is called, with no inputs besides the module.
 */
package io.didomi.sdk.core.injection.module;

import dagger.internal.Preconditions;

import io.didomi.sdk.utils.UserChoicesInfoProvider;

import javax.inject.Provider;

public final class ProviderModule_ProvideUserChoicesInfoProvider$android_releaseFactory implements Provider<UserChoicesInfoProvider> {
  private final ProviderModule module;

  public ProviderModule_ProvideUserChoicesInfoProvider$android_releaseFactory(
      ProviderModule module) {
    this.module = module;
  }

  @Override
  public UserChoicesInfoProvider get() {
    return provideUserChoicesInfoProvider$android_release(module);
  }

  public static ProviderModule_ProvideUserChoicesInfoProvider$android_releaseFactory create(
      ProviderModule module) {
    return new ProviderModule_ProvideUserChoicesInfoProvider$android_releaseFactory(module);
  }

  public static UserChoicesInfoProvider provideUserChoicesInfoProvider$android_release(
      ProviderModule instance) {
    // Rejects a null return from the module with a NullPointerException, so injection sites never
    // receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideUserChoicesInfoProvider$android_release());
  }
}
