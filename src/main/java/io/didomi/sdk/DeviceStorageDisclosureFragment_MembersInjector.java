/*
 * Sets a DeviceStorageDisclosureFragment's model field to whatever value modelProvider yields each
 * time injectMembers runs.
 */
package io.didomi.sdk;

import dagger.MembersInjector;

import io.didomi.sdk.vendors.DeviceStorageDisclosuresViewModel;

import javax.inject.Provider;

public final class DeviceStorageDisclosureFragment_MembersInjector implements MembersInjector<DeviceStorageDisclosureFragment> {
  private final Provider<DeviceStorageDisclosuresViewModel> modelProvider;

  public DeviceStorageDisclosureFragment_MembersInjector(Provider<DeviceStorageDisclosuresViewModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public void injectMembers(DeviceStorageDisclosureFragment instance) {
    injectModel(instance, modelProvider.get());
  }

  /**
   * Writes the field directly, so model must stay non-private; the value is stored as given, null
   * included.
   */
  public static void injectModel(DeviceStorageDisclosureFragment instance,
      DeviceStorageDisclosuresViewModel model) {
    instance.model = model;
  }
}
