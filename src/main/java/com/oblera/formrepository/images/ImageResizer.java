/*
 * Contract for turning an image file path into resized bytes according to the given settings.
 */
package com.oblera.formrepository.images;

public interface ImageResizer {
    byte[] getImageResizedBytes(String imagePath, ImageSettings imageSettings);
}
