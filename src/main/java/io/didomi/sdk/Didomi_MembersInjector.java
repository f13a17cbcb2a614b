/*
 * Populates the 21 dependency fields of a Didomi object. The constructor stores one javax.inject
 * Provider per dependency. injectMembers asks each provider for a value and hands it to the
 * matching static setter, which assigns the field directly. The only state kept between calls is
 * the stored providers, so one injector can fill several Didomi objects, each getting whatever its
 * providers return at that moment. Fields are set one after another with no rollback, so a
 * provider that throws leaves the object partly filled.
 */
package io.didomi.sdk;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import io.didomi.sdk.TCF.TCFRepository;
import io.didomi.sdk.apiEvents.ApiEventsRepository;
import io.didomi.sdk.config.ConfigurationRepository;
import io.didomi.sdk.location.CountryHelper;
import io.didomi.sdk.receivers.LanguageReceiver;
import io.didomi.sdk.remote.ConnectivityHelper;
import io.didomi.sdk.remote.HttpRequestHelper;
import io.didomi.sdk.remote.RemoteFilesHelper;
import io.didomi.sdk.resources.LanguagesHelper;
import io.didomi.sdk.resources.ResourcesHelper;
import io.didomi.sdk.ui.UIProvider;
import io.didomi.sdk.ui.UIStateRepository;
import io.didomi.sdk.user.UserRepository;
import io.didomi.sdk.user.sync.SyncRepository;
import io.didomi.sdk.utils.UserChoicesInfoProvider;

import javax.inject.Provider;

public final class Didomi_MembersInjector implements MembersInjector<Didomi> {
  /**
   * Each provider is held for the injector's lifetime and never replaced, and it is read only
   * through get() inside injectMembers.
   */
  private final Provider<ApiEventsRepository> apiEventsRepositoryProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<ConnectivityHelper> connectivityHelperProvider;

  private final Provider<ConsentRepository> consentRepositoryProvider;

  private final Provider<ContextHelper> contextHelperProvider;

  private final Provider<CountryHelper> countryHelperProvider;

  private final Provider<DidomiInitializeParameters> didomiInitializeParametersProvider;

  private final Provider<HttpRequestHelper> httpRequestHelperProvider;

  private final Provider<LanguageReceiver> languageReceiverProvider;

  private final Provider<LanguagesHelper> languagesHelperProvider;

  private final Provider<RemoteFilesHelper> remoteFilesHelperProvider;

  private final Provider<ResourcesHelper> resourcesHelperProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<SyncRepository> syncRepositoryProvider;

  private final Provider<TCFRepository> tcfRepositoryProvider;

  /**
   * Unlike its neighbours, this field has no Provider suffix in its name because the dependency
   * type is itself UIProvider; it still holds a javax.inject Provider.
   */
  private final Provider<UIProvider> uiProvider;

  private final Provider<UIStateRepository> uiStateRepositoryProvider;

  /**
   * This field is also a javax.inject Provider, and it supplies the UserChoicesInfoProvider
   * dependency.
   */
  private final Provider<UserChoicesInfoProvider> userChoicesInfoProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserStatusRepository> userStatusRepositoryProvider;

  private final Provider<VendorRepository> vendorRepositoryProvider;

  /**
   * Nothing is checked here. A null provider is only detected later, when injectMembers calls
   * get() on it and a NullPointerException follows.
   */
  public Didomi_MembersInjector(Provider<ApiEventsRepository> apiEventsRepositoryProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<ConnectivityHelper> connectivityHelperProvider,
      Provider<ConsentRepository> consentRepositoryProvider,
      Provider<ContextHelper> contextHelperProvider,
      Provider<CountryHelper> countryHelperProvider,
      Provider<DidomiInitializeParameters> didomiInitializeParametersProvider,
      Provider<HttpRequestHelper> httpRequestHelperProvider,
      Provider<LanguageReceiver> languageReceiverProvider,
      Provider<LanguagesHelper> languagesHelperProvider,
      Provider<RemoteFilesHelper> remoteFilesHelperProvider,
      Provider<ResourcesHelper> resourcesHelperProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SyncRepository> syncRepositoryProvider,
      Provider<TCFRepository> tcfRepositoryProvider,
      Provider<UIProvider> uiProvider,
      Provider<UIStateRepository> uiStateRepositoryProvider,
      Provider<UserChoicesInfoProvider> userChoicesInfoProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserStatusRepository> userStatusRepositoryProvider,
      Provider<VendorRepository> vendorRepositoryProvider) {
    this.apiEventsRepositoryProvider = apiEventsRepositoryProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.connectivityHelperProvider = connectivityHelperProvider;
    this.consentRepositoryProvider = consentRepositoryProvider;
    this.contextHelperProvider = contextHelperProvider;
    this.countryHelperProvider = countryHelperProvider;
    this.didomiInitializeParametersProvider = didomiInitializeParametersProvider;
    this.httpRequestHelperProvider = httpRequestHelperProvider;
    this.languageReceiverProvider = languageReceiverProvider;
    this.languagesHelperProvider = languagesHelperProvider;
    this.remoteFilesHelperProvider = remoteFilesHelperProvider;
    this.resourcesHelperProvider = resourcesHelperProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.syncRepositoryProvider = syncRepositoryProvider;
    this.tcfRepositoryProvider = tcfRepositoryProvider;
    this.uiProvider = uiProvider;
    this.uiStateRepositoryProvider = uiStateRepositoryProvider;
    this.userChoicesInfoProvider = userChoicesInfoProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.userStatusRepositoryProvider = userStatusRepositoryProvider;
    this.vendorRepositoryProvider = vendorRepositoryProvider;
  }

  /**
   * Fields are assigned in alphabetical order of their names. Example: if the twelfth provider,
   * resourcesHelperProvider, throws, the first eleven fields are already set, while
   * resourcesHelper and the nine fields after it keep their previous values.
   */
  @Override
  public void injectMembers(Didomi instance) {
    injectApiEventsRepository(instance, apiEventsRepositoryProvider.get());
    injectConfigurationRepository(instance, configurationRepositoryProvider.get());
    injectConnectivityHelper(instance, connectivityHelperProvider.get());
    injectConsentRepository(instance, consentRepositoryProvider.get());
    injectContextHelper(instance, contextHelperProvider.get());
    injectCountryHelper(instance, countryHelperProvider.get());
    // The parameters object is stored by reference exactly as the provider returns it.
    injectDidomiInitializeParameters(instance, didomiInitializeParametersProvider.get());
    injectHttpRequestHelper(instance, httpRequestHelperProvider.get());
    injectLanguageReceiver(instance, languageReceiverProvider.get());
    injectLanguagesHelper(instance, languagesHelperProvider.get());
    injectRemoteFilesHelper(instance, remoteFilesHelperProvider.get());
    injectResourcesHelper(instance, resourcesHelperProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectSyncRepository(instance, syncRepositoryProvider.get());
    injectTcfRepository(instance, tcfRepositoryProvider.get());
    // Here uiProvider is the injector's own Provider field, and its get() yields the UIProvider
    // that is written into the Didomi object.
    injectUiProvider(instance, uiProvider.get());
    injectUiStateRepository(instance, uiStateRepositoryProvider.get());
    injectUserChoicesInfoProvider(instance, userChoicesInfoProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectUserStatusRepository(instance, userStatusRepositoryProvider.get());
    injectVendorRepository(instance, vendorRepositoryProvider.get());
  }

  /**
   * Each static setter assigns one field of the given Didomi directly, so those fields must stay
   * non-private and visible to this package. A setter can be called on its own, outside
   * injectMembers, to set a single dependency. A null instance throws NullPointerException, while
   * a null value is stored without complaint.
   */
  public static void injectApiEventsRepository(Didomi instance,
      ApiEventsRepository apiEventsRepository) {
    instance.apiEventsRepository = apiEventsRepository;
  }

  public static void injectConfigurationRepository(Didomi instance,
      ConfigurationRepository configurationRepository) {
    instance.configurationRepository = configurationRepository;
  }

  public static void injectConnectivityHelper(Didomi instance,
      ConnectivityHelper connectivityHelper) {
    instance.connectivityHelper = connectivityHelper;
  }

  public static void injectConsentRepository(Didomi instance,
      ConsentRepository consentRepository) {
    instance.consentRepository = consentRepository;
  }

  public static void injectContextHelper(Didomi instance, ContextHelper contextHelper) {
    instance.contextHelper = contextHelper;
  }

  public static void injectCountryHelper(Didomi instance, CountryHelper countryHelper) {
    instance.countryHelper = countryHelper;
  }

  /**
   * Overwrites any value already in the field; calling it twice keeps only the second value.
   */
  public static void injectDidomiInitializeParameters(Didomi instance,
      DidomiInitializeParameters didomiInitializeParameters) {
    instance.didomiInitializeParameters = didomiInitializeParameters;
  }

  public static void injectHttpRequestHelper(Didomi instance,
      HttpRequestHelper httpRequestHelper) {
    instance.httpRequestHelper = httpRequestHelper;
  }

  public static void injectLanguageReceiver(Didomi instance,
      LanguageReceiver languageReceiver) {
    instance.languageReceiver = languageReceiver;
  }

  public static void injectLanguagesHelper(Didomi instance, LanguagesHelper languagesHelper) {
    instance.languagesHelper = languagesHelper;
  }

  public static void injectRemoteFilesHelper(Didomi instance,
      RemoteFilesHelper remoteFilesHelper) {
    instance.remoteFilesHelper = remoteFilesHelper;
  }

  public static void injectResourcesHelper(Didomi instance, ResourcesHelper resourcesHelper) {
    instance.resourcesHelper = resourcesHelper;
  }

  /**
   * The SharedPreferences object is the Android key-value store type, passed through unchanged.
   */
  public static void injectSharedPreferences(Didomi instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectSyncRepository(Didomi instance, SyncRepository syncRepository) {
    instance.syncRepository = syncRepository;
  }

  public static void injectTcfRepository(Didomi instance, TCFRepository tcfRepository) {
    instance.tcfRepository = tcfRepository;
  }

  /**
   * Takes the UIProvider value itself, not a javax.inject Provider, unlike the same-named field of
   * this injector.
   */
  public static void injectUiProvider(Didomi instance, UIProvider uiProvider) {
    instance.uiProvider = uiProvider;
  }

  public static void injectUiStateRepository(Didomi instance,
      UIStateRepository uiStateRepository) {
    instance.uiStateRepository = uiStateRepository;
  }

  public static void injectUserChoicesInfoProvider(Didomi instance,
      UserChoicesInfoProvider userChoicesInfoProvider) {
    instance.userChoicesInfoProvider = userChoicesInfoProvider;
  }

  public static void injectUserRepository(Didomi instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectUserStatusRepository(Didomi instance,
      UserStatusRepository userStatusRepository) {
    instance.userStatusRepository = userStatusRepository;
  }

  /**
   * This is the last field set by injectMembers, so it is written only if all twenty earlier
   * providers returned without throwing.
   */
  public static void injectVendorRepository(Didomi instance, VendorRepository vendorRepository) {
    instance.vendorRepository = vendorRepository;
  }
}
