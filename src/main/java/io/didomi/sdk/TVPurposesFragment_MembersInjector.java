package io.didomi.sdk;

import dagger.MembersInjector;

import io.didomi.sdk.purpose.TVPurposesViewModel;

/**
 * Calling again replaces the earlier TVPurposesViewModel in model.
 */
public final class TVPurposesFragment_MembersInjector implements MembersInjector<TVPurposesFragment> {
  public static void injectModel(TVPurposesFragment instance, TVPurposesViewModel model) {
    instance.model = model;
  }
}
