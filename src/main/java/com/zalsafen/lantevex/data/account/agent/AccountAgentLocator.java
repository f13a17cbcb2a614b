/*
 * Static factory that builds each account agent over a freshly assembled AccountRepository. Every
 * public provide method creates a new AccountApi from the given context and retrofit base plus a
 * new UserDtoMapper, wraps them in a repository and hands it to the matching agent implementation;
 * nothing is cached, so two calls yield independent object graphs.
 */
package com.zalsafen.lantevex.data.account.agent;

import android.content.Context;

import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.data.account.repository.AccountRepository;
import com.zalsafen.lantevex.data.account.repository.datasource.api.AccountApi;
import com.zalsafen.lantevex.data.account.repository.datasource.api.model.mapper.UserDtoMapper;

public class AccountAgentLocator {

    public static DoLoginAgent provideDoLoginAgent(Context context, RetrofitBase retrofitBase) {
        return new DoLoginAgentImp(provideAccountRepository(context, retrofitBase));
    }

    public static DoLoginWithFacebookAgent provideDoLoginWithFacebookAgent(Context context, RetrofitBase retrofitBase) {
        return new DoLoginWithFacebookAgentImp(provideAccountRepository(context, retrofitBase));
    }

    public static DoLogoutAgent provideDoLogoutAgent(Context context, RetrofitBase retrofitBase) {
        return new DoLogoutAgentImp(provideAccountRepository(context, retrofitBase));
    }

    public static RememberPasswordAgent provideRememberPasswordAgent(Context context, RetrofitBase retrofitBase) {
        return new RememberPasswordAgentImp(provideAccountRepository(context, retrofitBase));
    }

    public static CreateUserAgent provideCreateUser(Context context, RetrofitBase retrofitBase){
        return new CreateUserAgentImp(provideAccountRepository(context, retrofitBase));
    }

    /**
     * Builds the shared wiring for all five agents: the API source and the DTO mapper the
     * repository needs.
     */
    private static AccountRepository provideAccountRepository(Context context, RetrofitBase retrofitBase) {
        return new AccountRepository(provideAccountApi(context, retrofitBase), provideUserDtoMapper());
    }

    private static UserDtoMapper provideUserDtoMapper() {
        return new UserDtoMapper();
    }

    /**
     * Only the API takes the context and retrofit base; the mapper is built without arguments.
     */
    private static AccountApi provideAccountApi(Context context, RetrofitBase retrofit) {
        return new AccountApi(context, retrofit);
    }
}
