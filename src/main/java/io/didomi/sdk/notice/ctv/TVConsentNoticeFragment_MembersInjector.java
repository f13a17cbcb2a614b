/*
 * Fills a TV consent notice fragment's view model and UI provider fields from two providers. Each
 * injectMembers call takes one value from each provider and writes it straight into the fragment's
 * package-visible fields.
 */
package io.didomi.sdk.notice.ctv;

import dagger.MembersInjector;

import io.didomi.sdk.ui.UIProvider;

import javax.inject.Provider;

public final class TVConsentNoticeFragment_MembersInjector implements MembersInjector<TVConsentNoticeFragment> {
  private final Provider<TVConsentNoticeViewModel> modelProvider;

  private final Provider<UIProvider> uiProvider;

  public TVConsentNoticeFragment_MembersInjector(Provider<TVConsentNoticeViewModel> modelProvider,
      Provider<UIProvider> uiProvider) {
    this.modelProvider = modelProvider;
    this.uiProvider = uiProvider;
  }

  /**
   * The model is assigned before the UI provider. Both providers are asked again on every call, so
   * injecting the same fragment twice can replace both fields.
   */
  @Override
  public void injectMembers(TVConsentNoticeFragment instance) {
    injectModel(instance, modelProvider.get());
    injectUiProvider(instance, uiProvider.get());
  }

  public static void injectModel(TVConsentNoticeFragment instance, TVConsentNoticeViewModel model) {
    instance.model = model;
  }

  public static void injectUiProvider(TVConsentNoticeFragment instance, UIProvider uiProvider) {
    instance.uiProvider = uiProvider;
  }
}
