/*
 * Gives a TVPreferencesDialogActivity both of its view models, pulling one value from each stored
 * provider and writing them into purposesModel and vendorsModel.
 */
package io.didomi.sdk;

import dagger.MembersInjector;

import io.didomi.sdk.purpose.TVPurposesViewModel;
import io.didomi.sdk.vendors.TVVendorsViewModel;

import javax.inject.Provider;

public final class TVPreferencesDialogActivity_MembersInjector implements MembersInjector<TVPreferencesDialogActivity> {
  private final Provider<TVPurposesViewModel> purposesModelProvider;

  private final Provider<TVVendorsViewModel> vendorsModelProvider;

  public TVPreferencesDialogActivity_MembersInjector(Provider<TVPurposesViewModel> purposesModelProvider,
      Provider<TVVendorsViewModel> vendorsModelProvider) {
    this.purposesModelProvider = purposesModelProvider;
    this.vendorsModelProvider = vendorsModelProvider;
  }

  /**
   * Purposes come first, then vendors. A failure in the purposes provider leaves both fields as
   * they were, while a failure in the vendors provider leaves purposesModel already updated.
   */
  @Override
  public void injectMembers(TVPreferencesDialogActivity instance) {
    injectPurposesModel(instance, purposesModelProvider.get());
    injectVendorsModel(instance, vendorsModelProvider.get());
  }

  public static void injectPurposesModel(TVPreferencesDialogActivity instance,
      TVPurposesViewModel purposesModel) {
    instance.purposesModel = purposesModel;
  }

  /**
   * Direct field write, so vendorsModel must remain visible to this package.
   */
  public static void injectVendorsModel(TVPreferencesDialogActivity instance,
      TVVendorsViewModel vendorsModel) {
    instance.vendorsModel = vendorsModel;
  }
}
