package io.didomi.sdk;

import dagger.MembersInjector;

import io.didomi.sdk.purpose.PurposesViewModel;

/**
 * Same PurposesViewModel type as the category and list fragments use.
 */
public final class PurposeDetailFragment_MembersInjector implements MembersInjector<PurposeDetailFragment> {
  public static void injectModel(PurposeDetailFragment instance, PurposesViewModel model) {
    instance.model = model;
  }
}
