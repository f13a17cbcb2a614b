/*
 * Supplies the TCFRepository binding by passing a ConfigurationRepository, resolved through its
 * provider, to RepositoryModule.provideTcfRepository. Because get asks that provider first, an
 * exception thrown while obtaining the configuration surfaces before the module method runs.
 */
package io.didomi.sdk.core.injection.module;

import dagger.internal.Preconditions;

import io.didomi.sdk.TCF.TCFRepository;
import io.didomi.sdk.config.ConfigurationRepository;

import javax.inject.Provider;

public final class RepositoryModule_ProvideTcfRepositoryFactory implements Provider<TCFRepository> {
  private final RepositoryModule module;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  public RepositoryModule_ProvideTcfRepositoryFactory(RepositoryModule module,
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    this.module = module;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
  }

  @Override
  public TCFRepository get() {
    // Each call resolves the configuration again and builds a new result through the module, since
    // this factory keeps no instance.
    return provideTcfRepository(module, configurationRepositoryProvider.get());
  }

  public static RepositoryModule_ProvideTcfRepositoryFactory create(RepositoryModule module,
      Provider<ConfigurationRepository> configurationRepositoryProvider) {
    return new RepositoryModule_ProvideTcfRepositoryFactory(module, configurationRepositoryProvider);
  }

  public static TCFRepository provideTcfRepository(RepositoryModule instance,
      ConfigurationRepository configurationRepository) {
    // A null result from the module raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTcfRepository(configurationRepository));
  }
}
