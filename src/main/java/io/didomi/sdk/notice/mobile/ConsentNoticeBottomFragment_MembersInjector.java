package io.didomi.sdk.notice.mobile;

import dagger.MembersInjector;

import io.didomi.sdk.ui.UIProvider;

/**
 * Each setter overwrites its field with the given value, including null, without any check.
 */
public final class ConsentNoticeBottomFragment_MembersInjector implements MembersInjector<ConsentNoticeBottomFragment> {
  public static void injectModel(ConsentNoticeBottomFragment instance,
      ConsentNoticeViewModel model) {
    instance.model = model;
  }

  public static void injectUiProvider(ConsentNoticeBottomFragment instance,
      UIProvider uiProvider) {
    instance.uiProvider = uiProvider;
  }
}
