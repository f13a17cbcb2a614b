/*
 * Writes the UserInfoViewModel returned by the stored provider into a UserInfoFragment's model
 * field.
 */
package io.didomi.sdk;

import dagger.MembersInjector;

import io.didomi.sdk.userinfo.UserInfoViewModel;

import javax.inject.Provider;

public final class UserInfoFragment_MembersInjector implements MembersInjector<UserInfoFragment> {
  private final Provider<UserInfoViewModel> modelProvider;

  public UserInfoFragment_MembersInjector(Provider<UserInfoViewModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public void injectMembers(UserInfoFragment instance) {
    injectModel(instance, modelProvider.get());
  }

  /**
   * Replaces any existing model, and a null fragment throws NullPointerException.
   */
  public static void injectModel(UserInfoFragment instance, UserInfoViewModel model) {
    instance.model = model;
  }
}
