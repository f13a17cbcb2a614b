/*
 * Actions an image card reports: add, refresh, remove and select, the last three naming their
 * image.
 */
package com.oblera.formui.adapter.viewholders;

import com.oblera.formbuilder.entities.ImageContainer;

public interface ImagesCardViewListener {
    void onAddImages();
    void onRefreshImage(ImageContainer imageContainer);
    void onRemoveImage(ImageContainer imageContainer);
    void onSelectImage(ImageContainer imageContainer);
}
