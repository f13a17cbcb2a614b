/*
 * Base view holder for image list rows; each subtype fills its own views from the listener, one
 * image container and its field when bindImage is called.
 */
package com.oblera.formui.adapter.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.oblera.formbuilder.entities.ImageContainer;
import com.oblera.formbuilder.entities.ImageField;

public abstract class ImageContainerCardView extends RecyclerView.ViewHolder {

    public ImageContainerCardView(View itemView) {
        super(itemView);

    }

    public abstract void bindImage(ImagesCardViewListener controllerView,
                                   ImageContainer image, ImageField imageField);
}
