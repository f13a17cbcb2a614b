package io.didomi.sdk;

import dagger.MembersInjector;

import io.didomi.sdk.vendors.VendorsViewModel;

/**
 * Assigns model as given; the field must stay package-visible.
 */
public final class VendorsFragment_MembersInjector implements MembersInjector<VendorsFragment> {
  public static void injectModel(VendorsFragment instance, VendorsViewModel model) {
    instance.model = model;
  }
}
