/*
 * Declares the image-loading backends, Glide or custom, as a nested enum.
 */
package com.oblera.spain.prado.imageprovider;

public interface ImageProvider {
    enum ImageProviderType {GLIDE, CUSTOM};
}
