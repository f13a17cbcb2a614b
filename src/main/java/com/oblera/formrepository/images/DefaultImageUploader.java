/*
 * Uploads resized image bytes for a form resource through ImagesApiRest, filling in the version
 * and language headers, the form and resource ids and an auth token. The token comes from
 * getAuthToken, which returns an empty string here, so subclasses supply the real value.
 */
package com.oblera.formrepository.images;

import android.content.Context;

import com.oblera.formbuilder.entities.FormResource;
import com.oblera.formrepository.entities.ImageDto;

import java.util.Locale;

import retrofit.mime.TypedByteArray;

import rx.Observable;

public class DefaultImageUploader implements ImageUploader {

    protected Context context;
    private final ImagesApiRest imagesApiRest;
    private final String apiVersion;

    public DefaultImageUploader(Context context, ImagesApiRest imagesApi, String apiVersion) {
        // Keeps the application context rather than the one passed in, so a short-lived context
        // such as an activity is not retained by the uploader.
        this.context = context.getApplicationContext();

        imagesApiRest = imagesApi;
        this.apiVersion = apiVersion;
    }

    @Override
    public Observable<ImageDto> uploadImage(FormResource formResource, TypedByteArray imageData) {
        return imagesApiRest.uploadImage(
                getApiVersionHeader(apiVersion),
                getAcceptLanguageHeader(),
                getAuthToken(), // auth token must be inserted in the extended method
                formResource.getForm().getId(),
                formResource.getId(),
                imageData
        );
    }

    protected String getApiVersionHeader(String apiVersion) {
        // apiVersion "2" gives "application/vnd.oblera.v2+json;".
        return "application/vnd.oblera.v" + apiVersion + "+json;";
    }

    private String getAcceptLanguageHeader() {
        return Locale.getDefault().toString().replaceAll("_", "-");
    }

    protected String getAuthToken() {
        return "";
    }

}
