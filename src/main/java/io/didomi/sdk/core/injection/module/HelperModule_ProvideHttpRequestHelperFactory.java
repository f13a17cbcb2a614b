/*
 * Builds an HttpRequestHelper for Dagger by passing a ContextHelper from its provider to
 * HelperModule.provideHttpRequestHelper. The get method serves injection at runtime, while the
 * static create and provideHttpRequestHelper methods let the component wire the factory or call
 * the module directly.
 */
package io.didomi.sdk.core.injection.module;

import dagger.internal.Preconditions;

import io.didomi.sdk.ContextHelper;
import io.didomi.sdk.remote.HttpRequestHelper;

import javax.inject.Provider;

public final class HelperModule_ProvideHttpRequestHelperFactory implements Provider<HttpRequestHelper> {
  private final HelperModule module;

  private final Provider<ContextHelper> contextHelperProvider;

  public HelperModule_ProvideHttpRequestHelperFactory(HelperModule module,
      Provider<ContextHelper> contextHelperProvider) {
    this.module = module;
    this.contextHelperProvider = contextHelperProvider;
  }

  @Override
  public HttpRequestHelper get() {
    // The ContextHelper is resolved on every call and nothing is kept, so each get asks the module
    // again.
    return provideHttpRequestHelper(module, contextHelperProvider.get());
  }

  public static HelperModule_ProvideHttpRequestHelperFactory create(HelperModule module,
      Provider<ContextHelper> contextHelperProvider) {
    return new HelperModule_ProvideHttpRequestHelperFactory(module, contextHelperProvider);
  }

  public static HttpRequestHelper provideHttpRequestHelper(HelperModule instance,
      ContextHelper contextHelper) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideHttpRequestHelper(contextHelper));
  }
}
