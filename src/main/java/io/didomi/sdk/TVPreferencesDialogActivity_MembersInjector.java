package io.didomi.sdk;

import dagger.MembersInjector;

import io.didomi.sdk.purpose.TVPurposesViewModel;
import io.didomi.sdk.vendors.TVVendorsViewModel;

/**
 * Injects both the purposes and vendors view models into separate activity fields. Neither setter
 * depends on the other.
 */
public final class TVPreferencesDialogActivity_MembersInjector implements MembersInjector<TVPreferencesDialogActivity> {
  public static void injectPurposesModel(TVPreferencesDialogActivity instance,
      TVPurposesViewModel purposesModel) {
    instance.purposesModel = purposesModel;
  }

  public static void injectVendorsModel(TVPreferencesDialogActivity instance,
      TVVendorsViewModel vendorsModel) {
    instance.vendorsModel = vendorsModel;
  }
}
