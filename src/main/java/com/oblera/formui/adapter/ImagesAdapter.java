/*
 * Shows an image field as a list whose first row is an add-images card and whose other rows are
 * one card per image. The adapter keeps its own list, which it rebuilds from the field on
 * construction and on every change callback. Each bind hands the listener, the row's container and
 * the field to the view holder, which sets up the clicks.
 */
package com.oblera.formui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.oblera.formbuilder.entities.ImageContainer;
import com.oblera.formbuilder.entities.ImageField;
import com.oblera.formui.R;
import com.oblera.formui.adapter.viewholders.AddImageCardView;
import com.oblera.formui.adapter.viewholders.ImageCardView;
import com.oblera.formui.adapter.viewholders.ImageContainerCardView;
import com.oblera.formui.adapter.viewholders.ImagesCardViewListener;

import java.util.ArrayList;
import java.util.List;

public class ImagesAdapter extends RecyclerView.Adapter<ImageContainerCardView> {

    private final ImagesCardViewListener controllerView;
    private final ImageField imageField;
    /**
     * Snapshot of the field's images with a placeholder at index 0, so list position n maps to
     * field image n-1. initImages replaces it rather than editing it.
     */
    private List<ImageContainer> images;

    private static final int ADD_IMAGE = 0;
    private static final int IMAGE = 1;

    public ImagesAdapter(ImagesCardViewListener controllerView, ImageField imageField){
        this.controllerView = controllerView;
        this.imageField = imageField;
        initImages();
    }

    private void initImages() {
        images = new ArrayList<>();
        // add image representing the add image row
        images.add(new ImageContainer("addImage"));

        // addAll copies the references held at this moment, so later changes to the field's list
        // only show after updateData runs.
        images.addAll(imageField.getImages());
    }

    @Override
    public long getItemId(int position){
        return images.get(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 gets the add row; with two images, positions 0, 1 and 2 give ADD_IMAGE,
        // IMAGE and IMAGE.
        return position > 0 ? IMAGE : ADD_IMAGE;
    }

    @Override
    public ImageContainerCardView onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ImageContainerCardView view;
        switch (viewType) {
            case ADD_IMAGE:
                view = new AddImageCardView(LayoutInflater.
                        from(viewGroup.getContext()).
                        inflate(R.layout.card_add_images, viewGroup, false));
                break;
            case IMAGE:
            default:
                view =  new ImageCardView(LayoutInflater.
                        from(viewGroup.getContext()).
                        inflate(R.layout.card_images, viewGroup, false));
                break;
        }
        return view;
    }

    @Override
    public void onBindViewHolder(ImageContainerCardView viewHolder, int position) {
        viewHolder.bindImage(controllerView, images.get(position), imageField);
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

    public void onImagePositionChanged() {
        updateData();
    }

    /**
     * All four change callbacks share this, so every change rebuilds the whole list and redraws
     * every row instead of notifying a single item.
     */
    private void updateData() {
        initImages();
        notifyDataSetChanged();
    }
}
