/*
 * Fills two fields of a TVAdditionalDataProcessingDetailFragment, each from its own provider.
 * model gets a TVDataProcessingDetailsViewModel and purposesModel gets a TVPurposesViewModel. The
 * two providers are read independently, so one field can be set without the other through the
 * static setters.
 */
package io.didomi.sdk;

import dagger.MembersInjector;

import io.didomi.sdk.purpose.TVDataProcessingDetailsViewModel;
import io.didomi.sdk.purpose.TVPurposesViewModel;

import javax.inject.Provider;

public final class TVAdditionalDataProcessingDetailFragment_MembersInjector implements MembersInjector<TVAdditionalDataProcessingDetailFragment> {
  private final Provider<TVDataProcessingDetailsViewModel> modelProvider;

  private final Provider<TVPurposesViewModel> purposesModelProvider;

  public TVAdditionalDataProcessingDetailFragment_MembersInjector(Provider<TVDataProcessingDetailsViewModel> modelProvider,
      Provider<TVPurposesViewModel> purposesModelProvider) {
    this.modelProvider = modelProvider;
    this.purposesModelProvider = purposesModelProvider;
  }

  /**
   * model is set before purposesModel. If the first get() throws, purposesModel is left untouched.
   */
  @Override
  public void injectMembers(TVAdditionalDataProcessingDetailFragment instance) {
    injectModel(instance, modelProvider.get());
    injectPurposesModel(instance, purposesModelProvider.get());
  }

  public static void injectModel(TVAdditionalDataProcessingDetailFragment instance,
      TVDataProcessingDetailsViewModel model) {
    instance.model = model;
  }

  /**
   * Can be called alone to replace only purposesModel; it writes the field directly, with no null
   * check on the value.
   */
  public static void injectPurposesModel(TVAdditionalDataProcessingDetailFragment instance,
      TVPurposesViewModel purposesModel) {
    instance.purposesModel = purposesModel;
  }
}
