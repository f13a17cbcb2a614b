/*
 * Supplies TV device storage disclosures view models, built from a configuration repository, a
 * languages helper, a resources helper and a vendor repository. Each dependency is stored as a
 * provider and looked up only when get is called. get passes the four looked-up values to
 * newInstance, and its constructor call means no two get results are the same object. create
 * simply forwards to the constructor.
 */
package io.didomi.sdk.vendors;

import io.didomi.sdk.VendorRepository;
import io.didomi.sdk.config.ConfigurationRepository;
import io.didomi.sdk.resources.LanguagesHelper;
import io.didomi.sdk.resources.ResourcesHelper;

import javax.inject.Provider;

public final class TVDeviceStorageDisclosuresViewModel_Factory implements Provider<TVDeviceStorageDisclosuresViewModel> {
  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<LanguagesHelper> languagesHelperProvider;

  private final Provider<ResourcesHelper> resourcesHelperProvider;

  private final Provider<VendorRepository> vendorRepositoryProvider;

  /**
   * Stores the four providers without calling any of them, so creating the factory has no side
   * effects on the dependencies.
   */
  public TVDeviceStorageDisclosuresViewModel_Factory(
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
  public TVDeviceStorageDisclosuresViewModel get() {
    // The providers are resolved in the order configuration, languages, resources, vendors. An
    // exception in one skips the rest and returns no view model.
    return newInstance(configurationRepositoryProvider.get(), languagesHelperProvider.get(), resourcesHelperProvider.get(), vendorRepositoryProvider.get());
  }

  public static TVDeviceStorageDisclosuresViewModel_Factory create(
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<LanguagesHelper> languagesHelperProvider,
      Provider<ResourcesHelper> resourcesHelperProvider,
      Provider<VendorRepository> vendorRepositoryProvider) {
    return new TVDeviceStorageDisclosuresViewModel_Factory(configurationRepositoryProvider, languagesHelperProvider, resourcesHelperProvider, vendorRepositoryProvider);
  }

  /**
   * Lets callers that already hold the four dependencies build the TV view model directly; the
   * values go to the constructor in this same order.
   */
  public static TVDeviceStorageDisclosuresViewModel newInstance(
      ConfigurationRepository configurationRepository, LanguagesHelper languagesHelper,
      ResourcesHelper resourcesHelper, VendorRepository vendorRepository) {
    return new TVDeviceStorageDisclosuresViewModel(configurationRepository, languagesHelper, resourcesHelper, vendorRepository);
  }
}
