package io.didomi.sdk;

import dagger.MembersInjector;

import io.didomi.sdk.purpose.PurposesViewModel;

/**
 * Assigns model directly; calling again replaces the earlier view model.
 */
public final class PurposesFragment_MembersInjector implements MembersInjector<PurposesFragment> {
  public static void injectModel(PurposesFragment instance, PurposesViewModel model) {
    instance.model = model;
  }
}
