/*
 * Retrofit definition of the form request: a GET on /forms/{formId} with the versioned media type
 * as Accept, the locale as Accept-Language and the auth token as a query parameter.
 */
package com.oblera.formrepository.form;

import com.oblera.formrepository.entities.FormResourceDto;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface FormApiRest {
    @GET("/forms/{formId}")
    Observable<FormResourceDto> getForm(@Header("Accept") String apiVersion,
                                        @Header("Accept-Language") String acceptLanguage,
                                        @Path("formId") String formId,
                                        @Query("auth_token") String authToken);
}
