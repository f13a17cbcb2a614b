/*
 * Sets a TVVendorPrivacyFragment's model field to a TVVendorsViewModel taken from the stored
 * provider.
 */
package io.didomi.sdk;

import dagger.MembersInjector;

import io.didomi.sdk.vendors.TVVendorsViewModel;

import javax.inject.Provider;

public final class TVVendorPrivacyFragment_MembersInjector implements MembersInjector<TVVendorPrivacyFragment> {
  private final Provider<TVVendorsViewModel> modelProvider;

  public TVVendorPrivacyFragment_MembersInjector(Provider<TVVendorsViewModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public void injectMembers(TVVendorPrivacyFragment instance) {
    injectModel(instance, modelProvider.get());
  }

  /**
   * Overwrites any earlier model; the value is stored as given, null included.
   */
  public static void injectModel(TVVendorPrivacyFragment instance, TVVendorsViewModel model) {
    instance.model = model;
  }
}
