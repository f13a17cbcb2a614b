package io.didomi.sdk.qrcode;

import dagger.MembersInjector;

import io.didomi.sdk.notice.ctv.TVConsentNoticeViewModel;

public final class TVNoticePrivacyFragment_MembersInjector implements MembersInjector<TVNoticePrivacyFragment> {
  /**
   * Uses the TV consent notice view model type rather than a separate one.
   */
  public static void injectModel(TVNoticePrivacyFragment instance, TVConsentNoticeViewModel model) {
    instance.model = model;
  }
}
