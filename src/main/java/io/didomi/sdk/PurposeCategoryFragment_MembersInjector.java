package io.didomi.sdk;

import dagger.MembersInjector;

import io.didomi.sdk.purpose.PurposesViewModel;

/**
 * Stores model as given; a null argument is not rejected.
 */
public final class PurposeCategoryFragment_MembersInjector implements MembersInjector<PurposeCategoryFragment> {
  public static void injectModel(PurposeCategoryFragment instance, PurposesViewModel model) {
    instance.model = model;
  }
}
