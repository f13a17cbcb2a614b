/*
 * Writes the TVPurposesViewModel returned by the stored provider into a
 * TVPurposeAdditionalInfoFragment's model field.
 */
package io.didomi.sdk;

import dagger.MembersInjector;

import io.didomi.sdk.purpose.TVPurposesViewModel;

import javax.inject.Provider;

public final class TVPurposeAdditionalInfoFragment_MembersInjector implements MembersInjector<TVPurposeAdditionalInfoFragment> {
  private final Provider<TVPurposesViewModel> modelProvider;

  public TVPurposeAdditionalInfoFragment_MembersInjector(Provider<TVPurposesViewModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  /**
   * Reads the provider anew on every call, so each fragment injected gets whatever get() returns
   * at that moment.
   */
  @Override
  public void injectMembers(TVPurposeAdditionalInfoFragment instance) {
    injectModel(instance, modelProvider.get());
  }

  public static void injectModel(TVPurposeAdditionalInfoFragment instance,
      TVPurposesViewModel model) {
    instance.model = model;
  }
}
