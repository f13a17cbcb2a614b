/*
 * Creates the UIProvider binding from ProviderModule, feeding it a ContextHelper resolved from the
 * injected provider. create stores only the module and provider. The ContextHelper is looked up at
 * each get call, so the module sees whatever instance that provider returns at that time.
 */
package io.didomi.sdk.core.injection.module;

import dagger.internal.Preconditions;

import io.didomi.sdk.ContextHelper;
import io.didomi.sdk.ui.UIProvider;

import javax.inject.Provider;

public final class ProviderModule_ProvideUIProvider$android_releaseFactory implements Provider<UIProvider> {
  private final ProviderModule module;

  private final Provider<ContextHelper> contextHelperProvider;

  public ProviderModule_ProvideUIProvider$android_releaseFactory(ProviderModule module,
      Provider<ContextHelper> contextHelperProvider) {
    this.module = module;
    this.contextHelperProvider = contextHelperProvider;
  }

  @Override
  public UIProvider get() {
    return provideUIProvider$android_release(module, contextHelperProvider.get());
  }

  public static ProviderModule_ProvideUIProvider$android_releaseFactory create(
      ProviderModule module, Provider<ContextHelper> contextHelperProvider) {
    return new ProviderModule_ProvideUIProvider$android_releaseFactory(module, contextHelperProvider);
  }

  public static UIProvider provideUIProvider$android_release(ProviderModule instance,
      ContextHelper contextHelper) {
    // A null UIProvider from the module triggers a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideUIProvider$android_release(contextHelper));
  }
}
