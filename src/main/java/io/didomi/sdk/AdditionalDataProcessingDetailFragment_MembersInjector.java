package io.didomi.sdk;

import dagger.MembersInjector;

import io.didomi.sdk.purpose.DataProcessingDetailsViewModel;
import io.didomi.sdk.ui.UIProvider;

/**
 * Dagger field-injection helpers. Each static method writes one fragment field directly, so those
 * fields must stay non-private.
 */
public final class AdditionalDataProcessingDetailFragment_MembersInjector implements MembersInjector<AdditionalDataProcessingDetailFragment> {
  public static void injectModel(AdditionalDataProcessingDetailFragment instance,
      DataProcessingDetailsViewModel model) {
    instance.model = model;
  }

  public static void injectUiProvider(AdditionalDataProcessingDetailFragment instance,
      UIProvider uiProvider) {
    instance.uiProvider = uiProvider;
  }
}
