package io.didomi.sdk;

import dagger.MembersInjector;

import io.didomi.sdk.vendors.DeviceStorageDisclosuresViewModel;

/**
 * Uses the same view model type as DeviceStorageDisclosureFragment's injector.
 */
public final class SelectedDisclosureContentFragment_MembersInjector implements MembersInjector<SelectedDisclosureContentFragment> {
  public static void injectModel(SelectedDisclosureContentFragment instance,
      DeviceStorageDisclosuresViewModel model) {
    instance.model = model;
  }
}
