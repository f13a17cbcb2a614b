/*
 * Sets a TVPurposeDetailFragment's model field to a TVPurposesViewModel taken from the stored
 * provider.
 */
package io.didomi.sdk;

import dagger.MembersInjector;

import io.didomi.sdk.purpose.TVPurposesViewModel;

import javax.inject.Provider;

public final class TVPurposeDetailFragment_MembersInjector implements MembersInjector<TVPurposeDetailFragment> {
  private final Provider<TVPurposesViewModel> modelProvider;

  public TVPurposeDetailFragment_MembersInjector(Provider<TVPurposesViewModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public void injectMembers(TVPurposeDetailFragment instance) {
    injectModel(instance, modelProvider.get());
  }

  /**
   * Overwrites any earlier value; a null fragment throws NullPointerException, and a null model is
   * stored as is.
   */
  public static void injectModel(TVPurposeDetailFragment instance, TVPurposesViewModel model) {
    instance.model = model;
  }
}
