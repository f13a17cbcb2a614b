/*
 * Downloads an attachment through the REST client, writes the response body through the file
 * manager, and emits one MessagingFileDTO holding the saved file's URI and the attachment's
 * content type. Nothing runs until the returned Observable is subscribed. getFile hands back the
 * Response directly, so the request and the save both run on the subscribing thread. clear() runs
 * the parent's clear first and then empties the file manager.
 */
package com.oblera.domain.messaging.attachment.download;

import android.net.Uri;

import com.oblera.domain.messaging.model.Attachment;

import java.io.InputStream;

import retrofit.client.Response;

import rx.Observable;
import rx.Subscriber;

public class ApiClientDownloadFileDataSource extends DownloadFileDataSource {

    private final DownloadFileApiRest downloadFileApiRest;
    private final FileManager fileManager;

    public ApiClientDownloadFileDataSource(DownloadFileApiRest downloadFileApiRest, FileManager fileManager) {
        this.downloadFileApiRest = downloadFileApiRest;
        this.fileManager = fileManager;
    }

    @Override
    public Observable<MessagingFileDTO> fetchFile(final String userId, final Attachment attachment) {

        return Observable.create(new Observable.OnSubscribe<MessagingFileDTO>() {
            @Override
            public void call(Subscriber<? super MessagingFileDTO> subscriber) {

                Response response = downloadFileApiRest.getFile(userId, attachment.getPath());
                try {

                    InputStream is = response.getBody().in();
                    Uri fileUri;
                    // The inner try/finally closes the body stream even when save throws. That
                    // exception then reaches the outer catch and is sent to onError.
                    try {
                        fileUri = fileManager.save(attachment, is);
                    } finally {
                        is.close();
                    }
                    MessagingFileDTO messagingFileDTO = new MessagingFileDTO(attachment.getContentType(), fileUri);
                    // If the subscriber left during the download it receives nothing, but the
                    // saved file stays with the file manager.
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(messagingFileDTO);
                        subscriber.onCompleted();
                    }
                } catch (Exception e) {
                    // Errors are dropped, not delivered, once the subscriber has unsubscribed.
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                }
            }
        });
    }

    @Override
    public void clear() {
        super.clear();
        fileManager.clear();
    }
}
