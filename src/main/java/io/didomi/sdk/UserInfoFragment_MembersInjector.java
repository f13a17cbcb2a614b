package io.didomi.sdk;

import dagger.MembersInjector;

import io.didomi.sdk.userinfo.UserInfoViewModel;

/**
 * Writes model directly; a null argument is stored unchanged.
 */
public final class UserInfoFragment_MembersInjector implements MembersInjector<UserInfoFragment> {
  public static void injectModel(UserInfoFragment instance, UserInfoViewModel model) {
    instance.model = model;
  }
}
