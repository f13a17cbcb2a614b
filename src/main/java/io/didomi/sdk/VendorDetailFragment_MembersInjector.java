package io.didomi.sdk;

import dagger.MembersInjector;

import io.didomi.sdk.vendors.DeviceStorageDisclosuresViewModel;
import io.didomi.sdk.vendors.VendorsViewModel;

/**
 * Sets two independent fields, disclosuresModel and model. Neither setter reads the other.
 */
public final class VendorDetailFragment_MembersInjector implements MembersInjector<VendorDetailFragment> {
  public static void injectDisclosuresModel(VendorDetailFragment instance,
      DeviceStorageDisclosuresViewModel disclosuresModel) {
    instance.disclosuresModel = disclosuresModel;
  }

  public static void injectModel(VendorDetailFragment instance, VendorsViewModel model) {
    instance.model = model;
  }
}
