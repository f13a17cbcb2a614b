/*
 * Serves attachments from the local file store. fetchFile emits the stored file's URI and content
 * type, or completes with no item when the file is missing. populateFile copies a file that was
 * fetched elsewhere into the store, and isCached reports whether it is there. Each IOException is
 * printed and treated as a miss.
 */
package com.oblera.domain.messaging.attachment.download;

import android.net.Uri;

import com.oblera.domain.messaging.model.Attachment;
import com.oblera.domain.messaging.model.ContentType;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import rx.Observable;

public class DiskDownloadFileDataSource extends DownloadFileDataSource {

    private final FileManager fileManager;

    public DiskDownloadFileDataSource(FileManager fileManager) {
        this.fileManager = fileManager;
    }

    @Override
    public Observable<MessagingFileDTO> fetchFile(String userId, Attachment attachment) {

        // The lookup happens when fetchFile is called, not when the result is subscribed, because
        // Observable.just wraps a value that is already built.
        MessagingFileDTO messagingFileDTO;
        try {
            if (fileManager.exist(attachment)) {
                Uri imageUrlPath = fileManager.getUrl(attachment);
                ContentType contentType = attachment.getContentType();
                messagingFileDTO = new MessagingFileDTO(contentType, imageUrlPath);

                return Observable.just(messagingFileDTO);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Reached both when the file is absent and when exist or getUrl throws, so callers cannot
        // tell the two apart.
        return Observable.empty();
    }

    @Override
    public void populateFile(Attachment attachment, MessagingFileDTO fileDTO) {
        try {
            // An attachment that is already stored is not saved again, so calling this twice is
            // harmless.
            if (!fileManager.exist(attachment)) {
                // The source is the local path of the DTO's URI, so that URI must name a file on
                // this device.
                fileManager.save(attachment, new FileInputStream(new File(fileDTO.getUri().getPath())));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clear() {
        fileManager.clear();
    }

    @Override
    public boolean isCached(Attachment attachment) {
        // Stays false if exist throws.
        boolean result = false;
        try {
            result = fileManager.exist(attachment);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
}
