/*
 * Binds the add-images row: a click asks the listener to add images, and a label shows how many
 * images the field holds against its maximum.
 */
package com.oblera.formui.adapter.viewholders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblera.formbuilder.entities.ImageContainer;
import com.oblera.formbuilder.entities.ImageField;
import com.oblera.formui.R;

public class AddImageCardView extends ImageContainerCardView {

    private final LinearLayout row;
    private final TextView numberImages;

    public AddImageCardView(View itemView) {
        super(itemView);
        row = (LinearLayout) itemView.findViewById(R.id.add_image_row);
        numberImages = (TextView) itemView.findViewById(R.id.images_number_text);
    }

    @Override
    public void bindImage(final ImagesCardViewListener controllerView, ImageContainer image, ImageField imageField) {
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                controllerView.onAddImages();
            }
        });
        // For example, three images with a maximum of five gives "3/5".
        String totalImages = imageField.getImages().size() + "/" + imageField.getMaxImages();
        numberImages.setText(totalImages);
    }

}
