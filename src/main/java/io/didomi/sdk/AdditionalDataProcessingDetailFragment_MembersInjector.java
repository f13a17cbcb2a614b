/*
 * Fills an AdditionalDataProcessingDetailFragment's model and uiProvider fields by taking one
 * value from each stored provider and writing it straight into the fragment.
 */
package io.didomi.sdk;

import dagger.MembersInjector;

import io.didomi.sdk.purpose.DataProcessingDetailsViewModel;
import io.didomi.sdk.ui.UIProvider;

import javax.inject.Provider;

public final class AdditionalDataProcessingDetailFragment_MembersInjector implements MembersInjector<AdditionalDataProcessingDetailFragment> {
  private final Provider<DataProcessingDetailsViewModel> modelProvider;

  private final Provider<UIProvider> uiProvider;

  public AdditionalDataProcessingDetailFragment_MembersInjector(Provider<DataProcessingDetailsViewModel> modelProvider,
      Provider<UIProvider> uiProvider) {
    this.modelProvider = modelProvider;
    this.uiProvider = uiProvider;
  }

  /**
   * Asks modelProvider first, then uiProvider, and each get() is followed at once by its setter;
   * if the first get() throws, neither field is written.
   */
  @Override
  public void injectMembers(AdditionalDataProcessingDetailFragment instance) {
    injectModel(instance, modelProvider.get());
    injectUiProvider(instance, uiProvider.get());
  }

  public static void injectModel(AdditionalDataProcessingDetailFragment instance,
      DataProcessingDetailsViewModel model) {
    instance.model = model;
  }

  /**
   * Plain field assignment with no null check, so a null instance throws NullPointerException.
   */
  public static void injectUiProvider(AdditionalDataProcessingDetailFragment instance,
      UIProvider uiProvider) {
    instance.uiProvider = uiProvider;
  }
}
