/*
 * Builds data processing details view models from a configuration repository, an events repository
 * and a languages helper, each held as a provider. get reads all three providers and passes the
 * values to newInstance, which calls the constructor. Every get call therefore yields a distinct
 * view model, even when the providers return shared dependencies. create is a static shortcut for
 * the constructor.
 */
package io.didomi.sdk.purpose;

import io.didomi.sdk.config.ConfigurationRepository;
import io.didomi.sdk.events.EventsRepository;
import io.didomi.sdk.resources.LanguagesHelper;

import javax.inject.Provider;

public final class DataProcessingDetailsViewModel_Factory implements Provider<DataProcessingDetailsViewModel> {
  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<EventsRepository> eventsRepositoryProvider;

  private final Provider<LanguagesHelper> languagesHelperProvider;

  public DataProcessingDetailsViewModel_Factory(
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<LanguagesHelper> languagesHelperProvider) {
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.eventsRepositoryProvider = eventsRepositoryProvider;
    this.languagesHelperProvider = languagesHelperProvider;
  }

  @Override
  public DataProcessingDetailsViewModel get() {
    return newInstance(configurationRepositoryProvider.get(), eventsRepositoryProvider.get(), languagesHelperProvider.get());
  }

  public static DataProcessingDetailsViewModel_Factory create(
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<LanguagesHelper> languagesHelperProvider) {
    return new DataProcessingDetailsViewModel_Factory(configurationRepositoryProvider, eventsRepositoryProvider, languagesHelperProvider);
  }

  /**
   * Takes plain values rather than providers, so a caller that already holds the three
   * dependencies can build the view model without a factory. The argument order matches the view
   * model's constructor.
   */
  public static DataProcessingDetailsViewModel newInstance(
      ConfigurationRepository configurationRepository, EventsRepository eventsRepository,
      LanguagesHelper languagesHelper) {
    return new DataProcessingDetailsViewModel(configurationRepository, eventsRepository, languagesHelper);
  }
}
