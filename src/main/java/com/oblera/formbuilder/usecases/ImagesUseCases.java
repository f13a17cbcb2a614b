/*
 * Keeps an ImageField's image list in step with ImageRepository operations: uploading, removing
 * and reordering, plus adding by local path without the repository. Upload and removal statuses
 * are set on the ImageContainer as soon as the method is called, before subscription. The field's
 * list changes only after the repository succeeds.
 */
package com.oblera.formbuilder.usecases;

import com.oblera.formbuilder.entities.Form;
import com.oblera.formbuilder.entities.ImageContainer;
import com.oblera.formbuilder.entities.ImageField;
import com.oblera.formbuilder.repository.ImageRepository;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class ImagesUseCases {

    private final ImageRepository repository;

    public ImagesUseCases(final ImageRepository repository) {
        this.repository = repository;
    }

    public Single<ImageContainer> addImage(final Form form, final ImageField field, final String localPath) {
        // Reuses an existing container with the same local path, so adding a path twice does not
        // create a duplicate.
        return Single.fromCallable(() ->
          provideImageContainer(field, localPath)
        ).map(imageContainer -> {
            addImageIfNotExists(field, imageContainer);

            // Returns the field's own instance for that path.
            return field.getImage(localPath);
        });
    }

    public Single<ImageContainer> remove(final Form form, final ImageField field, final ImageContainer image) {
        image.setRemovingStatus();

        return repository.remove(form, image)
          .map(imageContainer -> {
              // The container removed from the field is the one the repository returns, not the
              // argument.
              field.removeImage(imageContainer);

              return imageContainer;
          });
    }

    public Single<ImageContainer> move(final Form form, final ImageField field, final ImageContainer image, final int position) {
        return repository.move(form, image, position)
          .map(imageContainer -> {
              setImagePosition(field, image, position);

              return imageContainer;
          });
    }

    public Single<ImageContainer> uploadImage(final Form form, final ImageField field, final ImageContainer image) {
        image.setUploadingStatus();

        // On success the local image takes the server id and URL and is returned, so callers keep
        // the same instance; on failure it is marked as errored and the error still propagates.
        return repository.uploadImage(form, image.getLocalPath())
          .map(imageContainer -> {
              image.setUploadedStatus();
              image.setId(imageContainer.getId());
              image.setUrlPath(imageContainer.getUrlPath());

              return image;
          })
          .doOnError(throwable -> image.setErrorStatus());
    }

    private void addImageIfNotExists(final ImageField field, final ImageContainer imageContainer) {
        if (!field.contains(imageContainer)) {
            field.addImage(imageContainer);
        }
    }

    private void setImagePosition(final ImageField field, final ImageContainer image, final int position) {
        // Copied to a list because the set has no index. Example: [a, b, c] with a moved to 2
        // gives [b, c, a], which the LinkedHashSet keeps in order. A position beyond the new size
        // throws IndexOutOfBoundsException inside map, failing the Single after the repository
        // call succeeded.
        final List<ImageContainer> images = new ArrayList<>(field.getImages());

        if (images.contains(image)) {
            images.remove(image);
            images.add(position, image);

            field.setImages(new LinkedHashSet<>(images));
        }
    }

    private ImageContainer provideImageContainer(final ImageField field, final String path) {
        final ImageContainer image = getImageFromLocalPath(field, path);

        if (image != null) {
            return image;
        }

        return new ImageContainer(path);
    }

    private ImageContainer getImageFromLocalPath(final ImageField field, final String path) {
        // Linear search returning the first container whose local path equals path, or null when
        // there is none.
        for (ImageContainer image : field.getImages()) {
            if (path.equals(image.getLocalPath())) {
                return image;
            }
        }

        return null;
    }
}
