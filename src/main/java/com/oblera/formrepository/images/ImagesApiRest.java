/*
 * Retrofit definition of the image upload: a multipart POST to /photos whose single image part
 * holds the bytes, with the version and language headers and the auth token, form id and resource
 * id as query parameters.
 */
package com.oblera.formrepository.images;

import com.oblera.formrepository.entities.ImageDto;

import retrofit.http.Header;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Query;
import retrofit.mime.TypedByteArray;

import rx.Observable;

public interface ImagesApiRest {
    @Multipart
    @POST("/photos")
    Observable<ImageDto> uploadImage(@Header("Accept") String apiVersion,
                                   @Header("Accept-Language") String acceptLanguage,
                                   @Query("auth_token") String authToken,
                                   @Query("form_id") String formId,
                                   @Query("resource_id") String resourceId,
                                   @Part("image") TypedByteArray imageData
    );
}
