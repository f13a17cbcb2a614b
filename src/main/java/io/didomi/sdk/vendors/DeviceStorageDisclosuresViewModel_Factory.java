/*
 * Builds device storage disclosures view models from a configuration repository, a languages
 * helper, a resources helper and a vendor repository. Each dependency is kept behind its own
 * provider. get resolves all four in declaration order and forwards them to newInstance, which
 * calls the constructor, so repeated get calls give separate view models. create and the public
 * constructor are interchangeable ways to make the factory.
 */
package io.didomi.sdk.vendors;

import io.didomi.sdk.VendorRepository;
import io.didomi.sdk.config.ConfigurationRepository;
import io.didomi.sdk.resources.LanguagesHelper;
import io.didomi.sdk.resources.ResourcesHelper;

import javax.inject.Provider;

public final class DeviceStorageDisclosuresViewModel_Factory implements Provider<DeviceStorageDisclosuresViewModel> {
  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<LanguagesHelper> languagesHelperProvider;

  private final Provider<ResourcesHelper> resourcesHelperProvider;

  private final Provider<VendorRepository> vendorRepositoryProvider;

  /**
   * The providers are only stored here. Nothing is resolved until get, so a provider that cannot
   * yet supply a value does not block creating the factory.
   */
  public DeviceStorageDisclosuresViewModel_Factory(
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<LanguagesHelper> languagesHelperProvider,
      Provider<ResourcesHelper> resourcesHelperProvider,
      Provider<VendorRepository> vendorRepositoryProvider) {
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.languagesHelperProvider = languagesHelperProvider;
    this.resourcesHelperProvider = resourcesHelperProvider;
    this.vendorRepositoryProvider = vendorRepositoryProvider;
  }

  @Override
  public DeviceStorageDisclosuresViewModel get() {
    // Each call resolves all four providers again. Whether the dependencies are shared between
    // view models depends on what those providers return, but the view model itself is always new.
    return newInstance(configurationRepositoryProvider.get(), languagesHelperProvider.get(), resourcesHelperProvider.get(), vendorRepositoryProvider.get());
  }

  public static DeviceStorageDisclosuresViewModel_Factory create(
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<LanguagesHelper> languagesHelperProvider,
      Provider<ResourcesHelper> resourcesHelperProvider,
      Provider<VendorRepository> vendorRepositoryProvider) {
    return new DeviceStorageDisclosuresViewModel_Factory(configurationRepositoryProvider, languagesHelperProvider, resourcesHelperProvider, vendorRepositoryProvider);
  }

  /**
   * Direct construction path taking resolved values. The parameter order (configuration,
   * languages, resources, vendors) mirrors the view model's constructor.
   */
  public static DeviceStorageDisclosuresViewModel newInstance(
      ConfigurationRepository configurationRepository, LanguagesHelper languagesHelper,
      ResourcesHelper resourcesHelper, VendorRepository vendorRepository) {
    return new DeviceStorageDisclosuresViewModel(configurationRepository, languagesHelper, resourcesHelper, vendorRepository);
  }
}
