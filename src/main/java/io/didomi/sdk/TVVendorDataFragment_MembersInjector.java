package io.didomi.sdk;

import dagger.MembersInjector;

import io.didomi.sdk.vendors.TVVendorsViewModel;

/**
 * Assigns model as given, with no null check.
 */
public final class TVVendorDataFragment_MembersInjector implements MembersInjector<TVVendorDataFragment> {
  public static void injectModel(TVVendorDataFragment instance, TVVendorsViewModel model) {
    instance.model = model;
  }
}
