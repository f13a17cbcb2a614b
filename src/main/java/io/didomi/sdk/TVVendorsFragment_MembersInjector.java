package io.didomi.sdk;

import dagger.MembersInjector;

import io.didomi.sdk.vendors.TVVendorsViewModel;

/**
 * Calling again replaces the earlier TVVendorsViewModel in model.
 */
public final class TVVendorsFragment_MembersInjector implements MembersInjector<TVVendorsFragment> {
  public static void injectModel(TVVendorsFragment instance, TVVendorsViewModel model) {
    instance.model = model;
  }
}
