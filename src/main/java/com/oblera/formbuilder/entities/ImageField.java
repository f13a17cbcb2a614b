/*
 * Stores images as a set of ImageContainer and exposes them as the field value by serialising the
 * set to JSON with Gson. setValue parses that JSON back and resets each status. addImage,
 * removeImage and contains work through ImageContainer equality, which is based on path. maxImages
 * is stored; this class does not enforce it.
 */
package com.oblera.formbuilder.entities;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class ImageField extends Field {

    private Set<ImageContainer> images;
    private final int maxImages;

    public ImageField(String id,
                      String displayName,
                      String label,
                      String hint,
                      Set<ImageContainer> images,
                      int   maxImages,
                      Tooltip tooltip,
                      boolean isHidden,
                      boolean isDisabled,
                      boolean required) {
        // The base value is unused, because getValue and setValue are overridden to work on the
        // image set.
        super(id, displayName, label, hint, "", new ArrayList<>(), tooltip, isHidden, isDisabled, required);
        this.images = new LinkedHashSet<>();
        this.maxImages = maxImages;
        this.images = images;
    }

    @Override
    public FieldType getType() {
        return FieldType.IMAGES;
    }

    @Override
    public String getValue() {
        return new Gson().toJson(images);
    }

    @Override
    public void setValue(String newValue) {
        // An empty string leaves the current images in place. Unlike the base setter, this does
        // not clear error messages.
        if (!newValue.isEmpty()) {
            Type set = new TypeToken<Set<ImageContainer>>() {
            }.getType();
            images = new Gson().fromJson(newValue, set);
            stopUploadingImages();
        }
    }

    /**
     * Containers still marked as uploading become ERROR. Every other status, including MOVING,
     * REMOVING and ERROR, becomes UPLOADED.
     */
    private void stopUploadingImages() {
        for (ImageContainer container : images) {
            if (container.isUploading()) {
                container.setErrorStatus();
            } else {
                container.setUploadedStatus();
            }
        }
    }

    public Set<ImageContainer> getImages() {
        return images;
    }

    public void setImages(Set<ImageContainer> images) {
        this.images = images;
    }

    /**
     * Zero or a negative number means no limit.
     */
    public boolean hasImagesLimit() {
        return maxImages > 0;
    }

    public int getMaxImages() {
        return maxImages;
    }

    /**
     * Returns false when an equal container, meaning one with the same path, is already in the
     * set.
     */
    public boolean addImage(ImageContainer imageContainer) {
        return images.add(imageContainer);
    }

    public boolean removeImage(ImageContainer imageContainer) {
        return images.remove(imageContainer);
    }

    public boolean contains(ImageContainer imageContainer) {
        return images.contains(imageContainer);
    }

    /**
     * Matches on local path only, returns the first hit or null, and throws for a null argument.
     */
    public ImageContainer getImage(String localPath) {
        for (ImageContainer image : images) {
            if (localPath.equals(image.getLocalPath())) {
                return image;
            }
        }
        return null;
    }
}
