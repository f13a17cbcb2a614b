/*
 * Injects only the TV consent notice view model into a TV notice privacy fragment. Each
 * injectMembers call takes one value from a single provider and writes it to the fragment's
 * package-visible model field.
 */
package io.didomi.sdk.qrcode;

import dagger.MembersInjector;
import javax.inject.Provider;

import io.didomi.sdk.notice.ctv.TVConsentNoticeViewModel;

public final class TVNoticePrivacyFragment_MembersInjector implements MembersInjector<TVNoticePrivacyFragment> {
  private final Provider<TVConsentNoticeViewModel> modelProvider;

  public TVNoticePrivacyFragment_MembersInjector(Provider<TVConsentNoticeViewModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public void injectMembers(TVNoticePrivacyFragment instance) {
    injectModel(instance, modelProvider.get());
  }

  public static void injectModel(TVNoticePrivacyFragment instance, TVConsentNoticeViewModel model) {
    instance.model = model;
  }
}
