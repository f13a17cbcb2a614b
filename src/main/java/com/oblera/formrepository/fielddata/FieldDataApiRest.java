/*
 * Retrofit definition of the field data request: a GET on /fieldrules/{fieldId} carrying the
 * locale header, arbitrary field values as query parameters and the form id as form_id.
 */
package com.oblera.formrepository.fielddata;

import com.oblera.formrepository.entities.FieldDataDto;

import java.util.Map;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.http.QueryMap;

import rx.Observable;

public interface FieldDataApiRest {
    @GET("/fieldrules/{fieldId}")
    Observable<FieldDataDto> getFieldData(@Header("Accept-Language") String acceptLanguage,
                                          @Path("fieldId") String fieldId,
                                          @QueryMap Map<String, String> fieldsKeyValue,
                                          @Query("form_id") String formId);
}
