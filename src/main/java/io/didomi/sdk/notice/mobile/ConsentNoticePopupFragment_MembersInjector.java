/*
 * Injects a popup consent notice fragment with a view model and a UI provider. injectMembers pulls
 * one value from each of its two providers and hands them to the static helpers, which write the
 * fragment's package-visible fields.
 */
package io.didomi.sdk.notice.mobile;

import dagger.MembersInjector;

import javax.inject.Provider;

import io.didomi.sdk.ui.UIProvider;

public final class ConsentNoticePopupFragment_MembersInjector implements MembersInjector<ConsentNoticePopupFragment> {
  private final Provider<ConsentNoticeViewModel> modelProvider;

  private final Provider<UIProvider> uiProvider;

  public ConsentNoticePopupFragment_MembersInjector(Provider<ConsentNoticeViewModel> modelProvider,
      Provider<UIProvider> uiProvider) {
    this.modelProvider = modelProvider;
    this.uiProvider = uiProvider;
  }

  @Override
  public void injectMembers(ConsentNoticePopupFragment instance) {
    injectModel(instance, modelProvider.get());
    injectUiProvider(instance, uiProvider.get());
  }

  /**
   * The given model is stored with no check, so a null argument leaves the field null. The popup
   * fragment's field must be visible to this package for the assignment to compile.
   */
  public static void injectModel(ConsentNoticePopupFragment instance,
      ConsentNoticeViewModel model) {
    instance.model = model;
  }

  public static void injectUiProvider(ConsentNoticePopupFragment instance,
      UIProvider uiProvider) {
    instance.uiProvider = uiProvider;
  }
}
