package io.didomi.sdk;

import dagger.MembersInjector;

import io.didomi.sdk.purpose.TVDataProcessingDetailsViewModel;
import io.didomi.sdk.purpose.TVPurposesViewModel;

/**
 * Two independent setters. The fragment gets a detail view model and a purposes view model, each
 * in its own field.
 */
public final class TVAdditionalDataProcessingDetailFragment_MembersInjector implements MembersInjector<TVAdditionalDataProcessingDetailFragment> {
  public static void injectModel(TVAdditionalDataProcessingDetailFragment instance,
      TVDataProcessingDetailsViewModel model) {
    instance.model = model;
  }

  public static void injectPurposesModel(TVAdditionalDataProcessingDetailFragment instance,
      TVPurposesViewModel purposesModel) {
    instance.purposesModel = purposesModel;
  }
}
