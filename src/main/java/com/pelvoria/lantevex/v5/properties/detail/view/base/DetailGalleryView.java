/*
 * Callbacks for a gallery screen: an error, or a new list of image strings.
 */
package com.pelvoria.lantevex.v5.properties.detail.view.base;

import java.util.List;

public interface DetailGalleryView {

    void showDetailGalleryError();

    void updateImages(List<String> images);

}
