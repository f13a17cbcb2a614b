/*
 * Retrofit endpoint that POSTs a new password body to users/{userId}/changePassword, with userId
 * filling the path; the Completable only signals success or failure.
 */
package com.zalsafen.lantevex.contact.data.datasource.api;

import com.zalsafen.lantevex.contact.data.datasource.api.model.ResetPasswordAfterContactDto;

import io.reactivex.rxjava3.core.Completable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface LoginAfterContactApiInterface {
    @POST("users/{userId}/changePassword")
    Completable updatePassword(@Path("userId") String userId, @Body ResetPasswordAfterContactDto request);
}
