/*
 * Loads a form definition from a REST endpoint as a FormResourceDto. The endpoint, API version,
 * form id and auth token are fixed at construction. getForm sends them as the Accept header, the
 * path segment and the auth_token query parameter, with the default locale as Accept-Language.
 */
package com.oblera.formrepository.form;

import com.oblera.formrepository.entities.FormResourceDto;

import java.util.Locale;

import retrofit.RestAdapter;

import rx.Observable;

public class FormApiClient implements FormDataSource {

    private final RestAdapter restAdapter;
    private final String apiVersion;
    private final String formId;
    private String authToken;

    public FormApiClient(String endPoint, String apiVersion, String formId, String authToken) {
        restAdapter = getRestAdapter(endPoint);
        this.apiVersion = apiVersion;
        this.formId = formId;
        this.authToken = authToken;
    }

    private RestAdapter getRestAdapter(String endPoint) {
        return new RestAdapter.Builder()
                .setEndpoint(endPoint)
                .build();
    }

    @Override
    public Observable<FormResourceDto> getForm() {
        final FormApiRest formApiRest = restAdapter.create(FormApiRest.class);
        return formApiRest.getForm(
                getApiVersionHeader(),
                getAcceptLanguageHeader(),
                formId,
                authToken
        );
    }

    @Override
    public void populate(FormResourceDto formResourceDto) {
    }

    private String getAcceptLanguageHeader() {
        // Locale en_US becomes the header value en-US.
        return Locale.getDefault().toString().replaceAll("_", "-");
    }

    private String getApiVersionHeader() {
        // apiVersion "2" gives "application/vnd.oblera.v2+json;", which includes the trailing
        // semicolon.
        return "application/vnd.oblera.v" + apiVersion + "+json;";
    }
}
