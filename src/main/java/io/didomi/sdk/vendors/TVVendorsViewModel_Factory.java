/*
 * Builds TV vendors view models from seven dependencies: API events, configuration, events and
 * vendor repositories, a languages helper, a resources helper and a user choices info provider.
 * Each dependency sits behind its own provider. get resolves all seven in the order the fields are
 * declared and passes them to newInstance, whose constructor call yields a new view model every
 * time. create wraps the constructor, and newInstance serves callers that hold the values already.
 */
package io.didomi.sdk.vendors;

import io.didomi.sdk.VendorRepository;
import io.didomi.sdk.apiEvents.ApiEventsRepository;
import io.didomi.sdk.config.ConfigurationRepository;
import io.didomi.sdk.events.EventsRepository;
import io.didomi.sdk.resources.LanguagesHelper;
import io.didomi.sdk.resources.ResourcesHelper;
import io.didomi.sdk.utils.UserChoicesInfoProvider;

import javax.inject.Provider;

public final class TVVendorsViewModel_Factory implements Provider<TVVendorsViewModel> {
  private final Provider<ApiEventsRepository> apiEventsRepositoryProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<EventsRepository> eventsRepositoryProvider;

  private final Provider<LanguagesHelper> languagesHelperProvider;

  private final Provider<ResourcesHelper> resourcesHelperProvider;

  /**
   * The field named userChoicesInfoProvider holds a provider of UserChoicesInfoProvider, not the
   * UserChoicesInfoProvider itself. get calls its get method to obtain the object passed to the
   * view model.
   */
  private final Provider<UserChoicesInfoProvider> userChoicesInfoProvider;

  private final Provider<VendorRepository> vendorRepositoryProvider;

  /**
   * Only records the seven providers. None of them is resolved here, so the factory can be built
   * before its dependencies can be supplied.
   */
  public TVVendorsViewModel_Factory(Provider<ApiEventsRepository> apiEventsRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<LanguagesHelper> languagesHelperProvider,
      Provider<ResourcesHelper> resourcesHelperProvider,
      Provider<UserChoicesInfoProvider> userChoicesInfoProvider,
      Provider<VendorRepository> vendorRepositoryProvider) {
    this.apiEventsRepositoryProvider = apiEventsRepositoryProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.eventsRepositoryProvider = eventsRepositoryProvider;
    this.languagesHelperProvider = languagesHelperProvider;
    this.resourcesHelperProvider = resourcesHelperProvider;
    this.userChoicesInfoProvider = userChoicesInfoProvider;
    this.vendorRepositoryProvider = vendorRepositoryProvider;
  }

  @Override
  public TVVendorsViewModel get() {
    // The seven providers are queried left to right: API events, configuration, events, languages,
    // resources, user choices, vendors. A throw from one leaves the later ones unqueried and
    // produces no view model.
    return newInstance(apiEventsRepositoryProvider.get(), configurationRepositoryProvider.get(), eventsRepositoryProvider.get(), languagesHelperProvider.get(), resourcesHelperProvider.get(), userChoicesInfoProvider.get(), vendorRepositoryProvider.get());
  }

  public static TVVendorsViewModel_Factory create(
      Provider<ApiEventsRepository> apiEventsRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<LanguagesHelper> languagesHelperProvider,
      Provider<ResourcesHelper> resourcesHelperProvider,
      Provider<UserChoicesInfoProvider> userChoicesInfoProvider,
      Provider<VendorRepository> vendorRepositoryProvider) {
    return new TVVendorsViewModel_Factory(apiEventsRepositoryProvider, configurationRepositoryProvider, eventsRepositoryProvider, languagesHelperProvider, resourcesHelperProvider, userChoicesInfoProvider, vendorRepositoryProvider);
  }

  /**
   * Each resolved value goes straight into the constructor in this order. Swapping two parameters
   * of the same type would go unnoticed, but all seven types here differ, so a wrong order fails
   * to compile.
   */
  public static TVVendorsViewModel newInstance(ApiEventsRepository apiEventsRepository,
      ConfigurationRepository configurationRepository, EventsRepository eventsRepository,
      LanguagesHelper languagesHelper, ResourcesHelper resourcesHelper,
      UserChoicesInfoProvider userChoicesInfoProvider, VendorRepository vendorRepository) {
    return new TVVendorsViewModel(apiEventsRepository, configurationRepository, eventsRepository, languagesHelper, resourcesHelper, userChoicesInfoProvider, vendorRepository);
  }
}
