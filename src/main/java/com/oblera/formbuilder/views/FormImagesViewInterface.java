/*
 * Declares the callbacks a form screen gets as images of an image field are added, uploaded,
 * deleted and reordered, together with NullImagesView, whose every method is empty. Each of the
 * four operations has a start, a done and an error callback, all naming the ImageField they
 * concern; each error callback takes the Throwable first, then the arguments of its start
 * callback.
 */
package com.oblera.formbuilder.views;

import com.oblera.formbuilder.entities.ImageContainer;
import com.oblera.formbuilder.entities.ImageField;
import com.oblera.formbuilder.presenters.FormImagesListener;

/**
 * The screen of a form with an image field, told of each step of adding, uploading, removing and
 * moving an image.
 */
public interface FormImagesViewInterface {

    /**
     * Gives the screen the FormImagesListener it may tell when the images change; NullImagesView
     * drops it.
     */
    void setImagesListener(FormImagesListener listener);

    /**
     * Adding starts from a local file path, as no ImageContainer exists before onImageAdded.
     */
    void onAddImage(ImageField field, String imagePath);

    void onImageAdded(ImageField field, ImageContainer imageContainer);

    void onErrorAddingImage(Throwable error, ImageField field, String imagePath);

    void onUploadImage(ImageField field, ImageContainer imageContainer);

    void onImageUploaded(ImageField field, ImageContainer imageContainer);

    void onErrorUploadingImage(Throwable error, ImageField field, ImageContainer imageContainer);

    void onDeleteImage(ImageField field, ImageContainer imageContainer);

    void onImageDeleted(ImageField field, ImageContainer imageContainer);

    void onErrorDeletingImage(Throwable error, ImageField field, ImageContainer imageContainer);

    /**
     * The start and error callbacks take newPosition while the done callback takes oldPosition, so
     * a screen must not read the two alike.
     */
    void onChangeImagePosition(ImageField field, ImageContainer imageContainer, int newPosition);

    void onImagePositionChanged(ImageField field, ImageContainer imageContainer, int oldPosition);

    void onErrorChangingImagePosition(Throwable error, ImageField field, ImageContainer imageContainer,
                                      int newPosition);

    /**
     * The images view a presenter holds while no screen is bound: it does nothing.
     */
    class NullImagesView implements FormImagesViewInterface {

        /**
         * Dropping the listener means no FormImagesListener is reached through this view.
         */
        @Override
        public void setImagesListener(FormImagesListener listener) {
        }

        @Override
        public void onAddImage(ImageField field, String imagePath) {
        }

        @Override
        public void onImageAdded(ImageField field, ImageContainer imageContainer) {
        }

        @Override
        public void onErrorAddingImage(Throwable error, ImageField field, String imagePath) {
        }

        @Override
        public void onUploadImage(ImageField field, ImageContainer imageContainer) {
        }

        @Override
        public void onImageUploaded(ImageField field, ImageContainer imageContainer) {
        }

        @Override
        public void onErrorUploadingImage(Throwable error, ImageField field, ImageContainer imageContainer) {
        }

        @Override
        public void onDeleteImage(ImageField field, ImageContainer imageContainer) {
        }

        @Override
        public void onImageDeleted(ImageField field, ImageContainer imageContainer) {
        }

        @Override
        public void onErrorDeletingImage(Throwable error, ImageField field, ImageContainer imageContainer) {
        }

        @Override
        public void onChangeImagePosition(ImageField field, ImageContainer imageContainer, int newPosition) {
        }

        @Override
        public void onImagePositionChanged(ImageField field, ImageContainer imageContainer, int oldPosition) {
        }

        @Override
        public void onErrorChangingImagePosition(Throwable error, ImageField field,
                                                 ImageContainer imageContainer, int newPosition) {
        }
    }
}
