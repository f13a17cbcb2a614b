/*
 * Fills a TVVendorDetailFragment's disclosuresModel and model fields, taking a
 * TVDeviceStorageDisclosuresViewModel and a TVVendorsViewModel from two separate stored providers
 * and assigning each field directly.
 */
package io.didomi.sdk;

import dagger.MembersInjector;

import io.didomi.sdk.vendors.TVDeviceStorageDisclosuresViewModel;
import io.didomi.sdk.vendors.TVVendorsViewModel;

import javax.inject.Provider;

public final class TVVendorDetailFragment_MembersInjector implements MembersInjector<TVVendorDetailFragment> {
  private final Provider<TVDeviceStorageDisclosuresViewModel> disclosuresModelProvider;

  private final Provider<TVVendorsViewModel> modelProvider;

  public TVVendorDetailFragment_MembersInjector(Provider<TVDeviceStorageDisclosuresViewModel> disclosuresModelProvider,
      Provider<TVVendorsViewModel> modelProvider) {
    this.disclosuresModelProvider = disclosuresModelProvider;
    this.modelProvider = modelProvider;
  }

  /**
   * disclosuresModel is set before model. If the disclosures provider throws, model is not touched
   * either.
   */
  @Override
  public void injectMembers(TVVendorDetailFragment instance) {
    injectDisclosuresModel(instance, disclosuresModelProvider.get());
    injectModel(instance, modelProvider.get());
  }

  /**
   * Usable alone to replace only disclosuresModel; the field must stay visible to this package.
   */
  public static void injectDisclosuresModel(TVVendorDetailFragment instance,
      TVDeviceStorageDisclosuresViewModel disclosuresModel) {
    instance.disclosuresModel = disclosuresModel;
  }

  public static void injectModel(TVVendorDetailFragment instance, TVVendorsViewModel model) {
    instance.model = model;
  }
}
