/*
 * Declares the presenter contract for image fields: binding a view, choosing images, and adding,
 * refreshing, removing and reordering the images of an ImageField, plus a listener hook for image
 * events.
 */
package com.oblera.formbuilder.presenters;

import com.oblera.formbuilder.entities.ImageContainer;
import com.oblera.formbuilder.entities.ImageField;
import com.oblera.formbuilder.views.FormImagesViewInterface;

/**
 * Presenter for images functionality
 */
public interface FormImagesPresenter {
    void setImagesView(FormImagesViewInterface imagesView);

    void chooseImages(ImageField imageField);

    void addImage(ImageField imageField, String path);

    void refreshImage(ImageField imageField, String path);

    void removeImage(ImageField imageField, ImageContainer image);

    void moveImage(ImageField imageField, ImageContainer image, int toPosition);

    void setFormImagesListener(FormImagesListener listener);
}
