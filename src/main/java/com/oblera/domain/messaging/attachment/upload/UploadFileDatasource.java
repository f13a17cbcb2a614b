/*
 * Base for upload sources. Subclasses must supply uploadFile. populate does nothing here, and a
 * subclass can override it to keep an upload result for a credentials and file path pair.
 */
package com.oblera.domain.messaging.attachment.upload;

import com.oblera.domain.messaging.attachment.credentials.CredentialsDTO;

import java.io.File;

import rx.Observable;

public abstract class UploadFileDatasource {
    public abstract Observable<UploadFileDTO> uploadFile(CredentialsDTO credentialsDTO, File file);

    public void populate(CredentialsDTO credentialsDTO, String filePath, UploadFileDTO queryResult) {

    }
}
