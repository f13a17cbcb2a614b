package io.didomi.sdk;

import dagger.MembersInjector;

import io.didomi.sdk.vendors.TVVendorsViewModel;

/**
 * Writes model directly; the field must stay package-visible.
 */
public final class TVVendorIabFragment_MembersInjector implements MembersInjector<TVVendorIabFragment> {
  public static void injectModel(TVVendorIabFragment instance, TVVendorsViewModel model) {
    instance.model = model;
  }
}
