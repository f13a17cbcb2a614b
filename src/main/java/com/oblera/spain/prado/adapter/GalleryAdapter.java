/*
 * Abstract RecyclerView adapter base whose view holders must extend GalleryViewHolder.
 */
package com.oblera.spain.prado.adapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class GalleryAdapter<VH extends GalleryViewHolder> extends RecyclerView.Adapter<VH> {
}
