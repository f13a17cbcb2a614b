/*
 * Creates user info view models from five dependencies: the configuration, consent and user
 * repositories, a context helper and a languages helper. The factory keeps one provider per
 * dependency. get asks each provider for a value in a fixed order and hands the five values to
 * newInstance, which always calls the constructor, so each get returns a new view model. create
 * wraps the constructor, and newInstance can be called directly when the values are already at
 * hand.
 */
package io.didomi.sdk.userinfo;

import io.didomi.sdk.ConsentRepository;
import io.didomi.sdk.ContextHelper;
import io.didomi.sdk.config.ConfigurationRepository;
import io.didomi.sdk.resources.LanguagesHelper;
import io.didomi.sdk.user.UserRepository;

import javax.inject.Provider;

public final class UserInfoViewModel_Factory implements Provider<UserInfoViewModel> {
  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<ConsentRepository> consentRepositoryProvider;

  private final Provider<ContextHelper> contextHelperProvider;

  private final Provider<LanguagesHelper> languagesHelperProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Only stores the five providers. None of them is queried until get runs, so building the
   * factory creates no dependency.
   */
  public UserInfoViewModel_Factory(Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<ConsentRepository> consentRepositoryProvider,
      Provider<ContextHelper> contextHelperProvider,
      Provider<LanguagesHelper> languagesHelperProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.consentRepositoryProvider = consentRepositoryProvider;
    this.contextHelperProvider = contextHelperProvider;
    this.languagesHelperProvider = languagesHelperProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public UserInfoViewModel get() {
    // The call order is configuration, consent, context, languages, user. If one provider throws,
    // the later ones are not queried and no view model is built.
    return newInstance(configurationRepositoryProvider.get(), consentRepositoryProvider.get(), contextHelperProvider.get(), languagesHelperProvider.get(), userRepositoryProvider.get());
  }

  public static UserInfoViewModel_Factory create(
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<ConsentRepository> consentRepositoryProvider,
      Provider<ContextHelper> contextHelperProvider,
      Provider<LanguagesHelper> languagesHelperProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new UserInfoViewModel_Factory(configurationRepositoryProvider, consentRepositoryProvider, contextHelperProvider, languagesHelperProvider, userRepositoryProvider);
  }

  /**
   * Any caller must supply the five values in this exact order; newInstance passes them unchanged
   * to the view model's constructor.
   */
  public static UserInfoViewModel newInstance(ConfigurationRepository configurationRepository,
      ConsentRepository consentRepository, ContextHelper contextHelper,
      LanguagesHelper languagesHelper, UserRepository userRepository) {
    return new UserInfoViewModel(configurationRepository, consentRepository, contextHelper, languagesHelper, userRepository);
  }
}
