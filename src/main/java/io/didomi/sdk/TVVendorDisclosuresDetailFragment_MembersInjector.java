package io.didomi.sdk;

import dagger.MembersInjector;

import io.didomi.sdk.vendors.TVDeviceStorageDisclosuresViewModel;
import io.didomi.sdk.vendors.TVVendorsViewModel;

/**
 * Same pair of fields as TVVendorDetailFragment: disclosuresModel and model, each written
 * independently.
 */
public final class TVVendorDisclosuresDetailFragment_MembersInjector implements MembersInjector<TVVendorDisclosuresDetailFragment> {
  public static void injectDisclosuresModel(TVVendorDisclosuresDetailFragment instance,
      TVDeviceStorageDisclosuresViewModel disclosuresModel) {
    instance.disclosuresModel = disclosuresModel;
  }

  public static void injectModel(TVVendorDisclosuresDetailFragment instance,
      TVVendorsViewModel model) {
    instance.model = model;
  }
}
