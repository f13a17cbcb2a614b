package io.didomi.sdk;

import dagger.MembersInjector;

import io.didomi.sdk.vendors.TVVendorsViewModel;

/**
 * Writes model directly; the field must stay package-visible.
 */
public final class TVVendorAdditionalInfoFragment_MembersInjector implements MembersInjector<TVVendorAdditionalInfoFragment> {
  public static void injectModel(TVVendorAdditionalInfoFragment instance, TVVendorsViewModel model) {
    instance.model = model;
  }
}
