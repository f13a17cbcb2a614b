/*
 * Gives a TVVendorsFragment its TVVendorsViewModel by reading the stored provider and assigning
 * the model field.
 */
package io.didomi.sdk;

import dagger.MembersInjector;

import io.didomi.sdk.vendors.TVVendorsViewModel;

import javax.inject.Provider;

public final class TVVendorsFragment_MembersInjector implements MembersInjector<TVVendorsFragment> {
  private final Provider<TVVendorsViewModel> modelProvider;

  public TVVendorsFragment_MembersInjector(Provider<TVVendorsViewModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public void injectMembers(TVVendorsFragment instance) {
    injectModel(instance, modelProvider.get());
  }

  /**
   * Direct field write, so model must remain accessible from this package.
   */
  public static void injectModel(TVVendorsFragment instance, TVVendorsViewModel model) {
    instance.model = model;
  }
}
