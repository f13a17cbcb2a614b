/*
 * Writes the TVVendorsViewModel from the stored provider into a TVVendorIabFragment's model field.
 */
package io.didomi.sdk;

import dagger.MembersInjector;

import io.didomi.sdk.vendors.TVVendorsViewModel;

import javax.inject.Provider;

public final class TVVendorIabFragment_MembersInjector implements MembersInjector<TVVendorIabFragment> {
  private final Provider<TVVendorsViewModel> modelProvider;

  public TVVendorIabFragment_MembersInjector(Provider<TVVendorsViewModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  /**
   * Each call reads the provider again, so repeated injection may hand over a different instance,
   * depending on how the provider was bound.
   */
  @Override
  public void injectMembers(TVVendorIabFragment instance) {
    injectModel(instance, modelProvider.get());
  }

  public static void injectModel(TVVendorIabFragment instance, TVVendorsViewModel model) {
    instance.model = model;
  }
}
