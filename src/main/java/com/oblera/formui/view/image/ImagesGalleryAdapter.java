/*
 * Feeds ImageCardView holders from a snapshot copy of an ImageField's images. Each of the three
 * change callbacks copies the field's list again and redraws every item. Because of the copy,
 * later edits to the field's list appear only after one of these callbacks runs.
 */
package com.oblera.formui.view.image;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlelia.android.common.lib.frombuilder.formui.databinding.FormbuilderCardImagesBinding;
import com.oblera.formbuilder.entities.ImageContainer;
import com.oblera.formbuilder.entities.ImageField;

import java.util.ArrayList;
import java.util.List;

public class ImagesGalleryAdapter extends RecyclerView.Adapter<ImageContainerCardView> {

    private final ImagesCardViewListener imagesCardViewListener;
    private final ImageField imageField;
    protected List<ImageContainer> images;

    public ImagesGalleryAdapter(ImagesCardViewListener imagesCardViewListener,
                                ImageField imageField) {
        this.imagesCardViewListener = imagesCardViewListener;
        this.imageField = imageField;
        // With a null field or a null image list, images stays null and getItemCount reports 0.
        if (imageField != null && imageField.getImages() != null) {
            initImages();
        }
    }

    private void initImages() {
        images = new ArrayList<>(imageField.getImages());
    }

    @Override
    public long getItemId(int position) {
        // Uses the container's hashCode as the stable id that the gallery view enables.
        return images.get(position).hashCode();
    }

    @NonNull
    @Override
    public ImageContainerCardView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FormbuilderCardImagesBinding bindings = FormbuilderCardImagesBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        // Every view type gets an ImageCardView, which binds through the ImageContainerCardView
        // base type.
        return new ImageCardView(bindings);
    }

    @Override
    public void onBindViewHolder(ImageContainerCardView holder, int position) {
        holder.bindImage(imagesCardViewListener, images.get(position));
    }

    @Override
    public int getItemCount() {
        return images == null ? 0 : images.size();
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

    private void updateData() {
        images = new ArrayList<>(imageField.getImages());
        // Copying the list again and calling notifyDataSetChanged rebinds every visible card
        // rather than notifying per item.
        notifyDataSetChanged();
    }

    public ImagesCardViewListener getImagesCardViewListener() {
        return imagesCardViewListener;
    }

}
