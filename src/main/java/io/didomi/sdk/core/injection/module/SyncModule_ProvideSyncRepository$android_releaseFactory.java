/*
 * Produces a SyncRepository from SyncModule out of five dependencies: the configuration, HTTP
 * helper, consent, events and organization user repositories, each reached through its own
 * provider. create and the constructor only retain the module and providers. get resolves all five
 * on each call and hands them to the static method, which forwards them to the module in the same
 * order. Unlike the HelperModule and RepositoryModule factories, this one passes the result back
 * without a null check.
 */
package io.didomi.sdk.core.injection.module;

import io.didomi.sdk.ConsentRepository;
import io.didomi.sdk.config.ConfigurationRepository;
import io.didomi.sdk.events.EventsRepository;
import io.didomi.sdk.remote.HttpRequestHelper;
import io.didomi.sdk.user.OrganizationUserRepository;
import io.didomi.sdk.user.sync.SyncRepository;

import javax.inject.Provider;

public final class SyncModule_ProvideSyncRepository$android_releaseFactory implements Provider<SyncRepository> {
  private final SyncModule module;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<HttpRequestHelper> httpRequestHelperProvider;

  private final Provider<ConsentRepository> consentRepositoryProvider;

  private final Provider<EventsRepository> eventsRepositoryProvider;

  private final Provider<OrganizationUserRepository> organizationUserRepositoryProvider;

  public SyncModule_ProvideSyncRepository$android_releaseFactory(SyncModule module,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<HttpRequestHelper> httpRequestHelperProvider,
      Provider<ConsentRepository> consentRepositoryProvider,
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<OrganizationUserRepository> organizationUserRepositoryProvider) {
    this.module = module;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.httpRequestHelperProvider = httpRequestHelperProvider;
    this.consentRepositoryProvider = consentRepositoryProvider;
    this.eventsRepositoryProvider = eventsRepositoryProvider;
    this.organizationUserRepositoryProvider = organizationUserRepositoryProvider;
  }

  @Override
  public SyncRepository get() {
    // The arguments are evaluated left to right, so the providers are called in declaration order.
    // An exception from an earlier provider leaves the later ones uncalled and the module
    // unreached.
    return provideSyncRepository$android_release(module, configurationRepositoryProvider.get(), httpRequestHelperProvider.get(), consentRepositoryProvider.get(), eventsRepositoryProvider.get(), organizationUserRepositoryProvider.get());
  }

  public static SyncModule_ProvideSyncRepository$android_releaseFactory create(
      SyncModule module, Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<HttpRequestHelper> httpRequestHelperProvider,
      Provider<ConsentRepository> consentRepositoryProvider,
      Provider<EventsRepository> eventsRepositoryProvider,
      Provider<OrganizationUserRepository> organizationUserRepositoryProvider) {
    return new SyncModule_ProvideSyncRepository$android_releaseFactory(module, configurationRepositoryProvider, httpRequestHelperProvider, consentRepositoryProvider, eventsRepositoryProvider, organizationUserRepositoryProvider);
  }

  public static SyncRepository provideSyncRepository$android_release(SyncModule instance,
      ConfigurationRepository configurationRepository, HttpRequestHelper httpRequestHelper,
      ConsentRepository consentRepository, EventsRepository eventsRepository,
      OrganizationUserRepository organizationUserRepository) {
    // There is no checkNotNullFromProvides wrapper here, so whatever the module returns, null
    // included, goes straight to the caller.
    return instance.provideSyncRepository$android_release(configurationRepository, httpRequestHelper, consentRepository, eventsRepository, organizationUserRepository);
  }
}
