/*
 * Shows one property card in the map detail list and reports taps on it. The constructor binds the
 * card's views and makes the whole row clickable. render stores the model and fills the photo,
 * price, bathrooms, rooms, surface and favorite icon from it, and the adapter then calls
 * markAsSelected or markAsUnselected. A tap records a tracking click and passes the current model
 * to the listener.
 */
package com.pelvoria.lantevex.v5.map.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.utilities.photos.ImagePicassoLoader;
import com.pelvoria.lantevex.v5.favorites.iconsFavorites.view.IconFavorite;
import com.pelvoria.lantevex.v5.favorites.iconsFavorites.view.IconFavoriteData;
import com.pelvoria.lantevex.v5.map.view.model.MapDetailViewModel;
import com.zalsafen.lantevex.core.base.utils.StringUtils;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;

import java.util.Locale;

public class MapDetailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Sent as the fixed promotion id in every card's favorite data.
     */
    private static final String PROMOTION_ID = "0";

    private static final Double LONGITUDE = 0d;
    private static final Double LATITUDE = 0d;

    private final Context viewContext;
    private final View viewBase;
    /**
     * Replaced on each render. The favorite delegate and the click handler read it when they fire,
     * so a recycled holder acts on the model it shows now.
     */
    private MapDetailViewModel mapDetailViewModel;

    @Bind(R.id.map_detail_imageView_photo)
    ImageView photoView;
    @Bind(R.id.map_detail_iconFavorite)
    IconFavorite iconFavorite;
    @Bind(R.id.map_detail_textView_price)
    TextView priceTextView;
    @Bind(R.id.map_detail_textView_rooms)
    TextView roomsTextView;
    @Bind(R.id.map_detail_textView_bathrooms)
    TextView bathroomsTextView;
    @Bind(R.id.map_detail_textView_surfice)
    TextView surfaceTextView;
    @Bind(R.id.view_map_detail_item_selected)
    View itemSelectedView;

    private ViewHolderClickListener viewHolderClickListener;

    public MapDetailViewHolder(View itemView, Context context) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        viewContext = context;
        viewBase = itemView;
        // The whole card, not just one view, starts goToDetail.
        viewBase.setOnClickListener(this);
    }

    public void render(MapDetailViewModel mapDetailViewModelToRender, int positionInArray) {
        mapDetailViewModel = mapDetailViewModelToRender;

        renderBackgroundImage();
        renderPrice();
        renderBathrooms();
        renderRooms();
        renderSurface();
        renderFavorite(positionInArray);

    }

    private void renderBackgroundImage() {
        int noPhoto = R.drawable.sinfoto2_claim;
        String imageUrl = mapDetailViewModel.getMainImageUrl();

        // An empty URL shows the no-photo drawable. Otherwise the image is loaded at the size150
        // by size120 dimensions, which getDimension returns in pixels and the int cast truncates.
        if (StringUtils.isEmpty(imageUrl)) {
            ImagePicassoLoader.loadPicassoNoPhoto(viewContext, photoView, noPhoto);
        }

        else {
            int dpWidth = (int) viewContext.getResources().getDimension(R.dimen.size150);
            int dpHeight = (int) viewContext.getResources().getDimension(R.dimen.size120);
            ImagePicassoLoader.loadPicasso(viewContext, imageUrl, dpWidth, dpHeight, photoView, noPhoto);
        }
    }

    private void renderPrice() {
        priceTextView.setText(mapDetailViewModel.getPrice());
    }

    private void renderRooms() {
        String text = String.format(Locale.getDefault(), viewContext.getString(R.string.view_map_detail_rooms), mapDetailViewModel.getRooms());
        roomsTextView.setText(text);
    }

    private void renderBathrooms() {
        Resources resources = viewContext.getResources();
        // The value must parse as an int or a NumberFormatException is thrown. The number both
        // picks the plural form and fills the text, so "2" selects the plural form and shows 2.
        int bathrooms = Integer.parseInt(mapDetailViewModel.getBathrooms());

        String text = resources.getQuantityString(R.plurals.view_map_detail_bathrooms, bathrooms, bathrooms);
        bathroomsTextView.setText(text);
    }

    private void renderSurface() {
        String text = String.format(Locale.getDefault(), viewContext.getString(R.string.view_map_detail_surface), mapDetailViewModel.getSurface());
        surfaceTextView.setText(text);
    }

    private void renderFavorite(int positionInArray) {
        // Tapping the icon writes the new state back into the model, so a later rebind shows it.
        iconFavorite.delegate = (indexOfPropertyInArray, isMarkAsFavorite) -> mapDetailViewModel.setFavorite(isMarkAsFavorite);

        // Offer and periodicity types are unboxed with intValue and sent as strings, so either one
        // being null throws here.
        IconFavoriteData iconFavoriteData = new IconFavoriteData(String.valueOf(mapDetailViewModel.getPropertyId()),
                String.valueOf(mapDetailViewModel.getOfferType().intValue()),
                String.valueOf(mapDetailViewModel.getPeriodicityType().intValue()),
                PROMOTION_ID, "c_list_list_favorite");

        iconFavorite.setFavoriteData(iconFavoriteData);
        iconFavorite.setIndexOfPropertyInArray(positionInArray);
        // Runs last, after the data and index are set, so the icon starts from the model's stored
        // state.
        iconFavorite.initializeFavorite(mapDetailViewModel.isFavorite());
    }

    public void markAsSelected() {
        itemSelectedView.setVisibility(View.VISIBLE);
    }

    public void markAsUnselected() {
        // INVISIBLE keeps the marker's space in the layout, so selecting a card does not shift its
        // content.
        itemSelectedView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View view) {
        goToDetail();
    }

    private void goToDetail() {
        // The click is tracked even when no listener is set.
        trackClick();
        if (viewHolderClickListener != null) {
            viewHolderClickListener.onViewHolderClick(mapDetailViewModel);
        }
    }

    private void trackClick() {
        Track.sendTrackerClick(viewContext, "c_list_map_detail");
    }

    public void setViewHolderClickListener(ViewHolderClickListener viewHolderClickListener) {
        this.viewHolderClickListener = viewHolderClickListener;
    }

    public interface ViewHolderClickListener {
        void onViewHolderClick(MapDetailViewModel mapDetailViewModel);
    }

}
