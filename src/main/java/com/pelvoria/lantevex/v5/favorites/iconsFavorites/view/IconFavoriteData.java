/*
 * Parses a property listing's ids from strings into numbers once, for
 * IconFavorite.setFavoriteData, and keeps the tracking event name unchanged.
 */
package com.pelvoria.lantevex.v5.favorites.iconsFavorites.view;

public class IconFavoriteData {

    private long propertyId;
    private int offerTypeId, periodicityId, promotionId;
    private String trackClick;

    /**
     * Each id string must be a plain decimal number; null, empty or non-numeric text throws
     * NumberFormatException, as do values beyond the int or long range.
     */
    public IconFavoriteData(String propertyId, String offerTypeId, String periodicityId, String promotioinId, String trackClick){

        this.propertyId = Long.parseLong(propertyId);
        this.offerTypeId = Integer.parseInt(offerTypeId);
        this.periodicityId = Integer.parseInt(periodicityId);
        promotionId = Integer.parseInt(promotioinId);

        this.trackClick = trackClick;
    }

    public long getPropertyId() {

        return propertyId;
    }

    public int getOfferTypeId() {

        return offerTypeId;
    }

    public int getPeriodicityId() {

        return periodicityId;
    }

    public int getPromotionId() {

        return promotionId;
    }

    public String getTrackClick() {

        return trackClick;
    }
}
