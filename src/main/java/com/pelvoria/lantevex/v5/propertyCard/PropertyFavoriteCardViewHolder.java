/*
 * Binds a favorite property to a card with one photo and a delete icon in place of the gallery.
 * fillHolder casts the view model, loads the photo sized for the column count, stores the delete
 * delegate, hides the favorite toggle and wires the delete icon with the adapter position and the
 * property's ids. A confirmed delete on the icon goes through favoriteDeleteOk to the
 * CardFavoriteDelegate, and is dropped if none is set.
 */
package com.pelvoria.lantevex.v5.propertyCard;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.utilities.photos.ImagePicassoLoader;
import com.pelvoria.lantevex.v5.favorites.iconsFavorites.view.IconDeleteFavorite;
import com.pelvoria.lantevex.v5.favorites.list.models.ListItemFavorite;
import com.pelvoria.lantevex.v5.propertyCard.model.ListItemFavoritesViewModel;
import com.pelvoria.lantevex.v5.propertyCard.model.PropertyEntryViewModel;
import com.pelvoria.lantevex.v5.utils.AdjustSizeView;
import com.pelvoria.lantevex.v5.utils.ViewSize;

public class PropertyFavoriteCardViewHolder extends PropertyViewHolder {

    private IconDeleteFavorite deleteFavoriteView;
    private RelativeLayout imageView;
    private CardFavoriteDelegate cardFavoriteDelegate;
    private View galleryLayoutView;
    private final int numColumns;


    //Constructor.
    public PropertyFavoriteCardViewHolder(View view, int numColumns) {
        super(view);
        this.numColumns = numColumns;
        mapUi(view);
    }

    public static int getViewResource() {
        return R.layout.row_listgallery_item_favorite;
    }

    private void mapUi(final View itemView) {
        deleteFavoriteView = (IconDeleteFavorite) itemView.findViewById(R.id.RowGalleryDeleteBullet);
        imageView = (RelativeLayout) itemView.findViewById(R.id.RowGalleryImage);
        galleryLayoutView = itemView.findViewById(R.id.RowGalleryLayoutImage);
        // The publication date comes from the superclass and is hidden once per holder, at
        // construction, not on each bind.
        publicationDateView.setVisibility(View.GONE);
    }

    @Override
    public void fillHolder(final PropertyEntryViewModel propertyEntryViewModel) {
        super.fillHolder(propertyEntryViewModel);
        // Assumes the view model is a ListItemFavoritesViewModel; any other subtype throws
        // ClassCastException.
        ListItemFavoritesViewModel propertyFavoriteCastToFavoriteViewModel = (ListItemFavoritesViewModel)propertyEntryViewModel;
        ListItemFavorite favoriteCastToListItemFavorite = propertyFavoriteCastToFavoriteViewModel.getListItemProperty();
        fillImageView(favoriteCastToListItemFavorite);
        cardFavoriteDelegate = propertyFavoriteCastToFavoriteViewModel.getCardFavoriteDelegate();
        favoriteView.setVisibility(View.GONE);
        initializeDeleteFavoriteView(getAdapterPosition());
    }

    private void initializeDeleteFavoriteView(int indexOfArrayAdapter) {
        // A new delegate is assigned on each bind and forwards to this holder, so the delete uses
        // whichever CardFavoriteDelegate the latest bind stored.
        deleteFavoriteView.delegate = new IconDeleteFavorite.IconDeleteFavoriteDelegate() {
            @Override
            public void favoriteDeleteOk(int indextArrayAdapter, long propertyId, int offerTypeId, int paymentPeriodicityId) {
                PropertyFavoriteCardViewHolder.this.favoriteDeleteOk(indextArrayAdapter, propertyId, offerTypeId, paymentPeriodicityId);
            }
        };

        deleteFavoriteView.setVisibility(View.VISIBLE);
        deleteFavoriteView.setIndexOfPropertyInArray(indexOfArrayAdapter);
        // The ids on propertyAttached are strings; parseLong and parseInt throw
        // NumberFormatException if any of them is not a plain number.
        deleteFavoriteView.setAdvertisementsData(Long.parseLong(propertyAttached.getId()),
                Integer.parseInt(propertyAttached.getOfferTypeId()),
                Integer.parseInt(propertyAttached.getPeriodicityId()));
    }

    private void fillImageView(final ListItemFavorite adv) {
        // A null favorite leaves the image view untouched.
        if (adv != null) {
            int nofoto = R.drawable.sinfoto2_claim;
            AdjustSizeView.sizeForGallery(imageView, numColumns);
            AdjustSizeView.sizeForGallery(galleryLayoutView, numColumns);
            // The size returned by this call gives the width and height requested for the photo.
            ViewSize size2 = AdjustSizeView.sizeForGallery(imageView, numColumns);
            String urlPhoto = adv.getPhotoLarge();
            Context context = imageView.getContext();
            // An empty URL loads the no-photo drawable directly; otherwise the photo is requested
            // at the computed size, with the same drawable passed along.
            if (urlPhoto.equals("")) {
                ImagePicassoLoader.loadPicassoNoPhoto(context, (ImageView) imageView.findViewById(R.id.HttpImage), nofoto);
            } else {
                ImagePicassoLoader.loadPicasso(context, urlPhoto,
                        size2.getWidthPhoto(), size2.getHeightPhoto(), (ImageView) imageView.findViewById(R.id.HttpImage), nofoto);
            }
        }
    }

    final void favoriteDeleteOk(final int index, final long propertyid, final int offerTypeId, final int paymentPeriodicityId) {
        // With no delegate set, the delete confirmation is ignored.
        if (cardFavoriteDelegate != null) {
            cardFavoriteDelegate.deleteFavorite(index, propertyid, offerTypeId, paymentPeriodicityId);
        }
    }

    /**
     * Receives the adapter index and the ids the delete icon was given, so the favorite can be
     * removed both from the list and by its property data.
     */
    public interface CardFavoriteDelegate {
        void deleteFavorite(int indextArrayAdapter, long propertyId, int offerTypeId, int
                paymentPeriodicityId);
    }


}
