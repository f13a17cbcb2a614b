package io.didomi.sdk;

import dagger.MembersInjector;

import io.didomi.sdk.vendors.TVDeviceStorageDisclosuresViewModel;
import io.didomi.sdk.vendors.TVVendorsViewModel;

/**
 * Disclosures and vendor view models go into separate fields. Each is set on its own.
 */
public final class TVVendorDetailFragment_MembersInjector implements MembersInjector<TVVendorDetailFragment> {
  public static void injectDisclosuresModel(TVVendorDetailFragment instance,
      TVDeviceStorageDisclosuresViewModel disclosuresModel) {
    instance.disclosuresModel = disclosuresModel;
  }

  public static void injectModel(TVVendorDetailFragment instance, TVVendorsViewModel model) {
    instance.model = model;
  }
}
