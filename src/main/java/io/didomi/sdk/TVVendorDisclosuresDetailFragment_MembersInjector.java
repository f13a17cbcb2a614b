/*
 * Gives a TVVendorDisclosuresDetailFragment two view models from two separate stored providers.
 * disclosuresModel gets a TVDeviceStorageDisclosuresViewModel and model gets a TVVendorsViewModel,
 * both written straight into the fragment.
 */
package io.didomi.sdk;

import dagger.MembersInjector;

import io.didomi.sdk.vendors.TVDeviceStorageDisclosuresViewModel;
import io.didomi.sdk.vendors.TVVendorsViewModel;

import javax.inject.Provider;

public final class TVVendorDisclosuresDetailFragment_MembersInjector implements MembersInjector<TVVendorDisclosuresDetailFragment> {
  private final Provider<TVDeviceStorageDisclosuresViewModel> disclosuresModelProvider;

  private final Provider<TVVendorsViewModel> modelProvider;

  public TVVendorDisclosuresDetailFragment_MembersInjector(Provider<TVDeviceStorageDisclosuresViewModel> disclosuresModelProvider,
      Provider<TVVendorsViewModel> modelProvider) {
    this.disclosuresModelProvider = disclosuresModelProvider;
    this.modelProvider = modelProvider;
  }

  /**
   * The disclosures view model is fetched and written first. An exception from its provider leaves
   * both fields unchanged, while one from the vendors provider leaves only disclosuresModel
   * updated.
   */
  @Override
  public void injectMembers(TVVendorDisclosuresDetailFragment instance) {
    injectDisclosuresModel(instance, disclosuresModelProvider.get());
    injectModel(instance, modelProvider.get());
  }

  public static void injectDisclosuresModel(TVVendorDisclosuresDetailFragment instance,
      TVDeviceStorageDisclosuresViewModel disclosuresModel) {
    instance.disclosuresModel = disclosuresModel;
  }

  /**
   * Plain assignment with no null check; a null fragment throws NullPointerException.
   */
  public static void injectModel(TVVendorDisclosuresDetailFragment instance,
      TVVendorsViewModel model) {
    instance.model = model;
  }
}
