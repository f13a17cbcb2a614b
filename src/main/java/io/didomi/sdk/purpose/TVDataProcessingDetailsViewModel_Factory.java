/*
 * Produces TV data processing details view models from providers of a configuration repository, an
 * events repository and a languages helper. The constructor and create only store the providers.
 * get queries them and passes the results to newInstance, whose constructor call gives a fresh
 * view model on each request.
 */
package io.didomi.sdk.purpose;

import io.didomi.sdk.config.ConfigurationRepository;
import io.didomi.sdk.events.EventsRepository;
import io.didomi.sdk.resources.LanguagesHelper;

import javax.inject.Provider;

public final class TVDataProcessingDetailsViewModel_Factory implements Provider<TVDataProcessingDetailsViewModel> {
  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<EventsRepository> eventsRepositoryProvider;

  private final Provider<LanguagesHelper> languagesHelperProvider;

  public TVDataProcessingDetailsViewModel_Factory(
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<LanguagesHelper> languagesHelperProvider) {
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.eventsRepositoryProvider = eventsRepositoryProvider;
    this.languagesHelperProvider = languagesHelperProvider;
  }

  /**
   * The providers are queried in declaration order: configuration, events, languages. An exception
   * from any one of them propagates before the view model is constructed, and the later providers
   * are not queried.
   */
  @Override
  public TVDataProcessingDetailsViewModel get() {
    return newInstance(configurationRepositoryProvider.get(), eventsRepositoryProvider.get(), languagesHelperProvider.get());
  }

  public static TVDataProcessingDetailsViewModel_Factory create(
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<LanguagesHelper> languagesHelperProvider) {
    return new TVDataProcessingDetailsViewModel_Factory(configurationRepositoryProvider, eventsRepositoryProvider, languagesHelperProvider);
  }

  public static TVDataProcessingDetailsViewModel newInstance(
      ConfigurationRepository configurationRepository, EventsRepository eventsRepository,
      LanguagesHelper languagesHelper) {
    return new TVDataProcessingDetailsViewModel(configurationRepository, eventsRepository, languagesHelper);
  }
}
