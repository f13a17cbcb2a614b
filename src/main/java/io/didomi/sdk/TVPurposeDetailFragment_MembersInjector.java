package io.didomi.sdk;

import dagger.MembersInjector;

import io.didomi.sdk.purpose.TVPurposesViewModel;

/**
 * Assigns model as given, with no null check.
 */
public final class TVPurposeDetailFragment_MembersInjector implements MembersInjector<TVPurposeDetailFragment> {
  public static void injectModel(TVPurposeDetailFragment instance, TVPurposesViewModel model) {
    instance.model = model;
  }
}
