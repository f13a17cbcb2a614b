/*
 * Shows one property's photo URLs as a RecyclerView gallery and reports image clicks to a
 * delegate. Each row is inflated from the image_http layout. Its size comes from the parent view
 * and the numColumns resource, and Picasso then loads the URL into it at that size. An empty URL
 * loads the no-photo drawable instead. Every image in one adapter reports the same position, the
 * one given to the constructor, so the delegate can tell which gallery was tapped.
 */
package com.pelvoria.lantevex.v5.properties.list.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.utilities.photos.ImagePicassoLoader;
import com.pelvoria.lantevex.v5.utils.AdjustSizeView;
import com.pelvoria.lantevex.v5.utils.ViewSize;
import com.zalsafen.lantevex.core.base.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GalleryRecyclerAdapter
      extends RecyclerView.Adapter<GalleryRecyclerAdapter.ViewHolder> {

   private List<String> imageUrls = new ArrayList<>();

   /**
    * Swaps the list reference without notifying the RecyclerView, so the caller must refresh it.
    * The list must not be null, because getItemCount calls size() on it.
    */
   public void setImageUrls(List<String> imageUrls) {
      this.imageUrls = imageUrls;
   }

   private final Context context;

   private final ClickImageDelegate delegate;

   /**
    * Position of this gallery within its outer list. Every click reports it unchanged, whichever
    * image was tapped.
    */
   private final int adapterPosition;

   public GalleryRecyclerAdapter(Context newContext, ClickImageDelegate clickImageDelegate, int adapterPosition) {
      context = newContext;
      delegate = clickImageDelegate;
      this.adapterPosition = adapterPosition;
   }

   @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View row = LayoutInflater.from(context).inflate(R.layout.image_http, parent, false);
      // The parent is kept on the holder because the image size is worked out from it at bind
      // time, not at creation.
      return new ViewHolder(row, parent);
   }

   @Override public void onBindViewHolder(ViewHolder holder, int position) {
      ImageView imageView = holder.propertyPhoto;
      int noPhoto = R.drawable.sinfoto2_claim;
      String imageUrl = imageUrls.get(position);
      // The size depends on the current parent and the column count from resources, so it is
      // worked out again on each bind rather than cached.
      ViewSize size = AdjustSizeView.sizeForGallery(holder.parent,
            context.getResources().getInteger(R.integer.numColumns));

      // An empty URL goes straight to the placeholder without a request. Any other URL is loaded
      // at the computed width and height, with the same drawable as fallback.
      if (StringUtils.isEmpty(imageUrl)) {
         ImagePicassoLoader.loadPicassoNoPhoto(context, imageView, noPhoto);
      } else {
         ImagePicassoLoader.loadPicasso(context, imageUrl, size.getWidthPhoto(), size.getHeightPhoto(),
               imageView, noPhoto);
      }
   }

   @Override public int getItemCount() {
      return imageUrls.size();
   }

   /**
    * Non-static so that clicks can reach the adapter's delegate and adapterPosition.
    */
   public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

      @Bind(R.id.HttpImage) ImageView propertyPhoto;

      private ViewGroup parent;

      public ViewHolder(View itemView, ViewGroup newParent) {
         super(itemView);
         ButterKnife.bind(this, itemView);
         parent = newParent;
         propertyPhoto.setOnClickListener(this);
      }

      @Override public void onClick(View v) {
         delegate.clickImage(adapterPosition);
      }
   }

   public interface ClickImageDelegate {
      void clickImage(int adapterPosition);
   }
}
