/*
 * Fills a VendorDetailFragment's disclosuresModel and model fields. It takes a
 * DeviceStorageDisclosuresViewModel and a VendorsViewModel from two separate stored providers and
 * assigns each field directly.
 */
package io.didomi.sdk;

import dagger.MembersInjector;

import io.didomi.sdk.vendors.DeviceStorageDisclosuresViewModel;
import io.didomi.sdk.vendors.VendorsViewModel;

import javax.inject.Provider;

public final class VendorDetailFragment_MembersInjector implements MembersInjector<VendorDetailFragment> {
  private final Provider<DeviceStorageDisclosuresViewModel> disclosuresModelProvider;

  private final Provider<VendorsViewModel> modelProvider;

  public VendorDetailFragment_MembersInjector(Provider<DeviceStorageDisclosuresViewModel> disclosuresModelProvider,
      Provider<VendorsViewModel> modelProvider) {
    this.disclosuresModelProvider = disclosuresModelProvider;
    this.modelProvider = modelProvider;
  }

  /**
   * disclosuresModel is written before model. If the disclosures provider throws, neither field
   * changes.
   */
  @Override
  public void injectMembers(VendorDetailFragment instance) {
    injectDisclosuresModel(instance, disclosuresModelProvider.get());
    injectModel(instance, modelProvider.get());
  }

  /**
   * Can be called alone to set only disclosuresModel; no null check is made on the value.
   */
  public static void injectDisclosuresModel(VendorDetailFragment instance,
      DeviceStorageDisclosuresViewModel disclosuresModel) {
    instance.disclosuresModel = disclosuresModel;
  }

  public static void injectModel(VendorDetailFragment instance, VendorsViewModel model) {
    instance.model = model;
  }
}
