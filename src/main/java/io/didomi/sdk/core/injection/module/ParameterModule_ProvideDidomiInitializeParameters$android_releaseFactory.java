/*
 * Exposes the DidomiInitializeParameters held by ParameterModule as a Provider. It needs no other
 * dependencies, so get simply delegates to the static provider method with the stored module.
 */
package io.didomi.sdk.core.injection.module;

import dagger.internal.Preconditions;

import io.didomi.sdk.DidomiInitializeParameters;

import javax.inject.Provider;

public final class ParameterModule_ProvideDidomiInitializeParameters$android_releaseFactory implements Provider<DidomiInitializeParameters> {
  private final ParameterModule module;

  public ParameterModule_ProvideDidomiInitializeParameters$android_releaseFactory(
      ParameterModule module) {
    this.module = module;
  }

  @Override
  public DidomiInitializeParameters get() {
    return provideDidomiInitializeParameters$android_release(module);
  }

  public static ParameterModule_ProvideDidomiInitializeParameters$android_releaseFactory create(
      ParameterModule module) {
    return new ParameterModule_ProvideDidomiInitializeParameters$android_releaseFactory(module);
  }

  public static DidomiInitializeParameters provideDidomiInitializeParameters$android_release(
      ParameterModule instance) {
    // The module's result is checked for null, and a NullPointerException is thrown instead of
    // injecting null.
    return Preconditions.checkNotNullFromProvides(instance.provideDidomiInitializeParameters$android_release());
  }
}
