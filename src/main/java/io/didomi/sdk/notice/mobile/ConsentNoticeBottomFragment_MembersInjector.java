/*
 * Sets the view model and UI provider fields of a bottom consent notice fragment. Each
 * injectMembers call reads one value from each of two providers and assigns it directly to the
 * fragment's package-visible fields.
 */
package io.didomi.sdk.notice.mobile;

import dagger.MembersInjector;

import io.didomi.sdk.ui.UIProvider;

import javax.inject.Provider;

public final class ConsentNoticeBottomFragment_MembersInjector implements MembersInjector<ConsentNoticeBottomFragment> {
  private final Provider<ConsentNoticeViewModel> modelProvider;

  private final Provider<UIProvider> uiProvider;

  public ConsentNoticeBottomFragment_MembersInjector(Provider<ConsentNoticeViewModel> modelProvider,
      Provider<UIProvider> uiProvider) {
    this.modelProvider = modelProvider;
    this.uiProvider = uiProvider;
  }

  /**
   * The model is set before the UI provider. The static helpers below make the same assignments
   * with values the caller supplies instead of the providers.
   */
  @Override
  public void injectMembers(ConsentNoticeBottomFragment instance) {
    injectModel(instance, modelProvider.get());
    injectUiProvider(instance, uiProvider.get());
  }

  public static void injectModel(ConsentNoticeBottomFragment instance,
      ConsentNoticeViewModel model) {
    instance.model = model;
  }

  public static void injectUiProvider(ConsentNoticeBottomFragment instance,
      UIProvider uiProvider) {
    instance.uiProvider = uiProvider;
  }
}
