/*
 * Use case that adds local images to an ImageField and uploads them through an ImageRepository,
 * keeping each image's status on the field in step with the upload. addImage and
 * setUploadingStatus only forward to the field. uploadImage either reuses an image that is already
 * uploaded or starts an upload, and records success or error on the field by local path.
 */
package com.oblera.formbuilder.usecases;

import com.oblera.formbuilder.entities.FormResource;
import com.oblera.formbuilder.entities.ImageContainer;
import com.oblera.formbuilder.entities.ImageField;
import com.oblera.formbuilder.repository.ImageRepository;

import rx.Observable;
import rx.functions.Func1;

public class DoAddImage {
    private final ImageRepository imageRepository;

    public DoAddImage(final ImageRepository imageRepository) {
        this.imageRepository = imageRepository;
    }

    public void addImage(ImageField imageField, String localImagePath) {
        imageField.addImage(localImagePath);
    }

    public void setUploadingStatus(ImageField imageField, String localImagePath) {
        imageField.setUploadingImage(localImagePath);
    }

    /**
     * Looks the image up by its local path; a found image with a non-empty URL counts as already
     * uploaded and is emitted at once, with no network call.
     */
    public Observable<ImageContainer> uploadImage(final FormResource formResource, final ImageField imageField, final String localImagePath) {

        final ImageContainer image = imageField.getImageFromLocalPath(localImagePath);
        if (image != null && !image.getUrlPath().isEmpty()) {
            image.setUploadedStatus();
            return Observable.just(image);
        } else {
            // Runs when uploadImage is called, not when the returned Observable is subscribed, so
            // the field shows uploading even before the request starts.
            imageField.setUploadingImage(localImagePath);

            return imageRepository.uploadImage(formResource, localImagePath)
                    .map(new Func1<ImageContainer, ImageContainer>() {
                        @Override
                        public ImageContainer call(ImageContainer imageContainer) {
                            imageContainer.setUploadedStatus();
                            imageField.setImageUploaded(imageContainer.getLocalPath(), imageContainer.getId(), imageContainer.getUrlPath());
                            return imageContainer;
                        }
                    })
                    .onErrorResumeNext(new Func1<Throwable, Observable<? extends ImageContainer>>() {
                        @Override
                        public Observable<? extends ImageContainer> call(Throwable throwable) {
                            // Marks the field's image as failed, then re-emits the same error so
                            // subscribers still receive it.
                            imageField.errorImage(localImagePath);
                            return Observable.error(throwable);
                        }
                    });
        }
    }
}
