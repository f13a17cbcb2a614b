/*
 * Gives a VendorsFragment its VendorsViewModel: injectMembers reads the stored provider and
 * injectModel assigns the model field.
 */
package io.didomi.sdk;

import dagger.MembersInjector;

import io.didomi.sdk.vendors.VendorsViewModel;

import javax.inject.Provider;

public final class VendorsFragment_MembersInjector implements MembersInjector<VendorsFragment> {
  private final Provider<VendorsViewModel> modelProvider;

  public VendorsFragment_MembersInjector(Provider<VendorsViewModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public void injectMembers(VendorsFragment instance) {
    injectModel(instance, modelProvider.get());
  }

  /**
   * Direct assignment, so model must not become private while this setter uses it.
   */
  public static void injectModel(VendorsFragment instance, VendorsViewModel model) {
    instance.model = model;
  }
}
