/*
 * Writes a TVVendorsViewModel from the stored provider into a TVVendorAdditionalInfoFragment's
 * model field.
 */
package io.didomi.sdk;

import dagger.MembersInjector;

import io.didomi.sdk.vendors.TVVendorsViewModel;

import javax.inject.Provider;

public final class TVVendorAdditionalInfoFragment_MembersInjector implements MembersInjector<TVVendorAdditionalInfoFragment> {
  private final Provider<TVVendorsViewModel> modelProvider;

  public TVVendorAdditionalInfoFragment_MembersInjector(Provider<TVVendorsViewModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  /**
   * A null provider from the constructor fails here with a NullPointerException, and the field
   * keeps its earlier value.
   */
  @Override
  public void injectMembers(TVVendorAdditionalInfoFragment instance) {
    injectModel(instance, modelProvider.get());
  }

  public static void injectModel(TVVendorAdditionalInfoFragment instance, TVVendorsViewModel model) {
    instance.model = model;
  }
}
