/*
 * Sets a TVVendorDataFragment's model field to the TVVendorsViewModel that the stored provider
 * returns.
 */
package io.didomi.sdk;

import dagger.MembersInjector;

import io.didomi.sdk.vendors.TVVendorsViewModel;

import javax.inject.Provider;

public final class TVVendorDataFragment_MembersInjector implements MembersInjector<TVVendorDataFragment> {
  private final Provider<TVVendorsViewModel> modelProvider;

  public TVVendorDataFragment_MembersInjector(Provider<TVVendorsViewModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public void injectMembers(TVVendorDataFragment instance) {
    injectModel(instance, modelProvider.get());
  }

  /**
   * Replaces any model already present; nothing checks the value for null.
   */
  public static void injectModel(TVVendorDataFragment instance, TVVendorsViewModel model) {
    instance.model = model;
  }
}
