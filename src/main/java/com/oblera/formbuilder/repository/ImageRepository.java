package com.oblera.formbuilder.repository;

import com.oblera.formbuilder.entities.Form;
import com.oblera.formbuilder.entities.ImageContainer;

import io.reactivex.rxjava3.core.Single;

/**
 * Keeps the images of a form's image field on the server: uploads a local image, removes one and
 * moves one to another position. Each call emits the server's view of the image.
 */
public interface ImageRepository {

    Single<ImageContainer> uploadImage(Form form, String imagePath);

    Single<ImageContainer> remove(Form form, ImageContainer imageContainer);

    Single<ImageContainer> move(Form form, ImageContainer imageContainer, int position);
}
