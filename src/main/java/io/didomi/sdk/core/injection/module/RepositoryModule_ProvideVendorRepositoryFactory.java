/*
 * Builds a VendorRepository by passing a ConfigurationRepository and a LanguagesHelper from their
 * providers to RepositoryModule.provideVendorRepository. The constructor and create only store the
 * module and providers. The dependencies are resolved lazily when get is called, configuration
 * first and languages second.
 */
package io.didomi.sdk.core.injection.module;

import dagger.internal.Preconditions;

import io.didomi.sdk.VendorRepository;
import io.didomi.sdk.config.ConfigurationRepository;
import io.didomi.sdk.resources.LanguagesHelper;

import javax.inject.Provider;

public final class RepositoryModule_ProvideVendorRepositoryFactory implements Provider<VendorRepository> {
  private final RepositoryModule module;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<LanguagesHelper> languagesHelperProvider;

  public RepositoryModule_ProvideVendorRepositoryFactory(RepositoryModule module,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<LanguagesHelper> languagesHelperProvider) {
    this.module = module;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.languagesHelperProvider = languagesHelperProvider;
  }

  @Override
  public VendorRepository get() {
    // Both providers are queried on every call; if either throws, the module method is never
    // reached.
    return provideVendorRepository(module, configurationRepositoryProvider.get(), languagesHelperProvider.get());
  }

  public static RepositoryModule_ProvideVendorRepositoryFactory create(RepositoryModule module,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<LanguagesHelper> languagesHelperProvider) {
    return new RepositoryModule_ProvideVendorRepositoryFactory(module, configurationRepositoryProvider, languagesHelperProvider);
  }

  public static VendorRepository provideVendorRepository(RepositoryModule instance,
      ConfigurationRepository configurationRepository, LanguagesHelper languagesHelper) {
    // A null from the module is turned into a NullPointerException before it can be injected.
    return Preconditions.checkNotNullFromProvides(instance.provideVendorRepository(configurationRepository, languagesHelper));
  }
}
