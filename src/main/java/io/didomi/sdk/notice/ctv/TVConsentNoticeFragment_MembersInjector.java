package io.didomi.sdk.notice.ctv;

import dagger.MembersInjector;

import io.didomi.sdk.ui.UIProvider;

/**
 * The static setters assign fragment fields directly, so those fields cannot be private.
 */
public final class TVConsentNoticeFragment_MembersInjector implements MembersInjector<TVConsentNoticeFragment> {
  public static void injectModel(TVConsentNoticeFragment instance, TVConsentNoticeViewModel model) {
    instance.model = model;
  }

  public static void injectUiProvider(TVConsentNoticeFragment instance, UIProvider uiProvider) {
    instance.uiProvider = uiProvider;
  }
}
