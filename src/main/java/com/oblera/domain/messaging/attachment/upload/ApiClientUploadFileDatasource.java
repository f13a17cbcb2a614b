/*
 * Uploads a file through the REST client, using the credentials' details and the MIME type of the
 * credentials' content type. It turns Retrofit's callback into an Observable that emits a single
 * UploadFileDTO(true) on success, or fails with the RetrofitError. with() swaps in another REST
 * client after construction and returns this so calls can be chained.
 */
package com.oblera.domain.messaging.attachment.upload;

import com.oblera.domain.messaging.attachment.credentials.CredentialsDTO;

import java.io.File;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

import rx.Observable;
import rx.Subscriber;

public class ApiClientUploadFileDatasource extends UploadFileDatasource {

    private UploadFileApiRest uploadFileApiRest;

    public ApiClientUploadFileDatasource(UploadFileApiRest uploadFileApiRest) {
        this.uploadFileApiRest = uploadFileApiRest;
    }

    @Override
    public Observable<UploadFileDTO> uploadFile(final CredentialsDTO credentialsDTO, File file) {

        // Built once when uploadFile is called and shared by every subscription. Its MIME type
        // comes from the credentials, not from the file's name.
        final TypedFile typedFile = new TypedFile(credentialsDTO.getContentType().getMimeType(), file);

        return Observable.create(new Observable.OnSubscribe<UploadFileDTO>() {
            @Override
            public void call(final Subscriber<? super UploadFileDTO> subscriber) {

                // Each subscription starts its own upload. The field is read at that moment, so a
                // client set later by with() affects later subscriptions. Events arrive on
                // whatever thread Retrofit uses to run the callback.
                uploadFileApiRest.uploadFile(credentialsDTO.getCredentialsDetails(), typedFile,  new Callback<Response>() {
                    @Override
                    public void success(Response response, Response response2) {
                        // The response bodies are ignored; success is reported only as a true
                        // flag.
                        UploadFileDTO uploadFileDTO = new UploadFileDTO(true);
                        subscriber.onNext(uploadFileDTO);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // The RetrofitError is passed on unwrapped.
                        subscriber.onError(error);
                    }
                });
            }
        });
    }

    public ApiClientUploadFileDatasource with(UploadFileApiRest uploadFileApiRest) {
        this.uploadFileApiRest = uploadFileApiRest;
        return this;
    }

}
