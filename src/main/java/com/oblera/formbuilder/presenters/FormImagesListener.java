package com.oblera.formbuilder.presenters;

import com.oblera.formbuilder.entities.ImageContainer;

/**
 * An image field's view, told when the images of its field change so that it can redraw them.
 */
public interface FormImagesListener {

    void onImageAdded();

    void onImageUploaded();

    void onImageRemoved();

    void onErrorUploadingImage();

    void onImagePositionChanged(ImageContainer imageContainer, int position);
}
