/*
 * Gives a PurposesFragment its PurposesViewModel: injectMembers reads the stored provider and
 * injectModel writes the value into the model field.
 */
package io.didomi.sdk;

import dagger.MembersInjector;

import io.didomi.sdk.purpose.PurposesViewModel;

import javax.inject.Provider;

public final class PurposesFragment_MembersInjector implements MembersInjector<PurposesFragment> {
  private final Provider<PurposesViewModel> modelProvider;

  public PurposesFragment_MembersInjector(Provider<PurposesViewModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public void injectMembers(PurposesFragment instance) {
    injectModel(instance, modelProvider.get());
  }

  /**
   * Assigns the field directly, so model must stay accessible from this package.
   */
  public static void injectModel(PurposesFragment instance, PurposesViewModel model) {
    instance.model = model;
  }
}
