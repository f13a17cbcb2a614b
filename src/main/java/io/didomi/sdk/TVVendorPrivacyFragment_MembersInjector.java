package io.didomi.sdk;

import dagger.MembersInjector;

import io.didomi.sdk.vendors.TVVendorsViewModel;

/**
 * Assigns model as given, with no null check.
 */
public final class TVVendorPrivacyFragment_MembersInjector implements MembersInjector<TVVendorPrivacyFragment> {
  public static void injectModel(TVVendorPrivacyFragment instance, TVVendorsViewModel model) {
    instance.model = model;
  }
}
