package io.didomi.sdk;

import dagger.MembersInjector;

import io.didomi.sdk.vendors.DeviceStorageDisclosuresViewModel;

/**
 * Writes model directly, so that field must stay visible within the package.
 */
public final class DeviceStorageDisclosureFragment_MembersInjector implements MembersInjector<DeviceStorageDisclosureFragment> {
  public static void injectModel(DeviceStorageDisclosureFragment instance,
      DeviceStorageDisclosuresViewModel model) {
    instance.model = model;
  }
}
