/*
 * Gives a TVPurposesFragment its TVPurposesViewModel by reading the stored provider and assigning
 * the model field.
 */
package io.didomi.sdk;

import dagger.MembersInjector;

import io.didomi.sdk.purpose.TVPurposesViewModel;

import javax.inject.Provider;

public final class TVPurposesFragment_MembersInjector implements MembersInjector<TVPurposesFragment> {
  private final Provider<TVPurposesViewModel> modelProvider;

  public TVPurposesFragment_MembersInjector(Provider<TVPurposesViewModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public void injectMembers(TVPurposesFragment instance) {
    injectModel(instance, modelProvider.get());
  }

  /**
   * Direct assignment, so model must not be made private while this setter exists.
   */
  public static void injectModel(TVPurposesFragment instance, TVPurposesViewModel model) {
    instance.model = model;
  }
}
