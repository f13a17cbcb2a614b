/*
 * Shows only a field's images, one image card per row with no add row. It keeps a copied list that
 * is refreshed from the field whenever one of the change callbacks runs. The listener given at
 * construction goes to each bound card and is also exposed through a getter.
 */
package com.oblera.formui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.oblera.formbuilder.entities.ImageContainer;
import com.oblera.formbuilder.entities.ImageField;
import com.oblera.formui.R;
import com.oblera.formui.adapter.viewholders.ImageCardView;
import com.oblera.formui.adapter.viewholders.ImageContainerCardView;
import com.oblera.formui.adapter.viewholders.ImagesCardViewListener;

import java.util.ArrayList;
import java.util.List;

public class ImagesGalleryAdapter extends RecyclerView.Adapter<ImageContainerCardView> {

    /**
     * Copy of the field's list, so position n is field image n; it is protected, so subclasses can
     * read it.
     */
    protected List<ImageContainer> images;
    private final ImagesCardViewListener imagesCardViewListener;
    private final ImageField imageField;

    public ImagesGalleryAdapter(ImagesCardViewListener imagesCardViewListener, ImageField imageField){
        this.imagesCardViewListener = imagesCardViewListener;
        this.imageField = imageField;
        initImages();
    }

    private void initImages() {
        images = new ArrayList<>(imageField.getImages());
    }

    @Override
    public long getItemId(int position){
        return images.get(position).hashCode();
    }

    @Override
    public ImageContainerCardView onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ImageContainerCardView view;
        view =  new ImageCardView(LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.card_images, viewGroup, false));
        return view;
    }

    @Override
    public void onBindViewHolder(ImageContainerCardView viewHolder, int position) {
        viewHolder.bindImage(imagesCardViewListener, images.get(position), imageField);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public void onImageAdded() {
        updateData();
    }

    public void onImageUpdated() {
        updateData();
    }

    public void onImageRemoved() {
        updateData();
    }

    /**
     * Takes a fresh copy of the field's images and redraws all rows, so additions, updates and
     * removals are all handled the same way.
     */
    private void updateData() {
        images = new ArrayList<>(imageField.getImages());
        notifyDataSetChanged();
    }

    public ImagesCardViewListener getImagesCardViewListener() {
        return imagesCardViewListener;
    }
}
