package io.didomi.sdk.notice.mobile;

import dagger.MembersInjector;

import io.didomi.sdk.ui.UIProvider;

/**
 * Same shape as the bottom fragment injector; both take a ConsentNoticeViewModel.
 */
public final class ConsentNoticePopupFragment_MembersInjector implements MembersInjector<ConsentNoticePopupFragment> {
  public static void injectModel(ConsentNoticePopupFragment instance,
      ConsentNoticeViewModel model) {
    instance.model = model;
  }

  public static void injectUiProvider(ConsentNoticePopupFragment instance,
      UIProvider uiProvider) {
    instance.uiProvider = uiProvider;
  }
}
