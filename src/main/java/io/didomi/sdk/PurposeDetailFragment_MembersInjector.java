/*
 * Supplies a PurposeDetailFragment with its PurposesViewModel by taking one from the stored
 * provider and assigning the model field.
 */
package io.didomi.sdk;

import dagger.MembersInjector;

import io.didomi.sdk.purpose.PurposesViewModel;

import javax.inject.Provider;

public final class PurposeDetailFragment_MembersInjector implements MembersInjector<PurposeDetailFragment> {
  private final Provider<PurposesViewModel> modelProvider;

  public PurposeDetailFragment_MembersInjector(Provider<PurposesViewModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public void injectMembers(PurposeDetailFragment instance) {
    injectModel(instance, modelProvider.get());
  }

  /**
   * Replaces any model already set. Null values are stored as given, while a null fragment throws
   * NullPointerException.
   */
  public static void injectModel(PurposeDetailFragment instance, PurposesViewModel model) {
    instance.model = model;
  }
}
