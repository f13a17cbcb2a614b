/*
 * Writes a PurposesViewModel, obtained from the stored provider, into a PurposeCategoryFragment's
 * model field.
 */
package io.didomi.sdk;

import dagger.MembersInjector;

import io.didomi.sdk.purpose.PurposesViewModel;

import javax.inject.Provider;

public final class PurposeCategoryFragment_MembersInjector implements MembersInjector<PurposeCategoryFragment> {
  private final Provider<PurposesViewModel> modelProvider;

  public PurposeCategoryFragment_MembersInjector(Provider<PurposesViewModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  /**
   * Calls get() once per call, so injecting two fragments asks the provider twice; whether they
   * share one view model depends on how the provider was bound.
   */
  @Override
  public void injectMembers(PurposeCategoryFragment instance) {
    injectModel(instance, modelProvider.get());
  }

  public static void injectModel(PurposeCategoryFragment instance, PurposesViewModel model) {
    instance.model = model;
  }
}
