/*
 * Assigns a DeviceStorageDisclosuresViewModel from the stored provider to a
 * SelectedDisclosureContentFragment's model field.
 */
package io.didomi.sdk;

import dagger.MembersInjector;

import io.didomi.sdk.vendors.DeviceStorageDisclosuresViewModel;

import javax.inject.Provider;

public final class SelectedDisclosureContentFragment_MembersInjector implements MembersInjector<SelectedDisclosureContentFragment> {
  private final Provider<DeviceStorageDisclosuresViewModel> modelProvider;

  public SelectedDisclosureContentFragment_MembersInjector(Provider<DeviceStorageDisclosuresViewModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  /**
   * A null provider passed to the constructor only surfaces here, as a NullPointerException from
   * get(), before any field is touched.
   */
  @Override
  public void injectMembers(SelectedDisclosureContentFragment instance) {
    injectModel(instance, modelProvider.get());
  }

  public static void injectModel(SelectedDisclosureContentFragment instance,
      DeviceStorageDisclosuresViewModel model) {
    instance.model = model;
  }
}
