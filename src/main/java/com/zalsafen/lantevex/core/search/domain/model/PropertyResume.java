/*
 * Summarises one property: coordinates, id, offer and periodicity ids, display strings for price,
 * image, rooms, bathrooms and surface, a price band and a seen flag. Values are set once through a
 * constructor and only read afterwards, as no setters exist.
 */
package com.zalsafen.lantevex.core.search.domain.model;

@SuppressWarnings("WeakerAccess")
public class PropertyResume {
    private double latitude;
    private double longitude;
    private String id;
    private String priceDescription;
    private final String offerTypeId;
    private final String periodicityId;
    private String urlImage;
    private String nBathrooms;
    private String nRooms;
    private String surface;

    /**
     * Price band relative to the average, which is UNDEFINED when the short constructor is used.
     */
    private PropertyPoiAveragePrice priceRange;

    private boolean seen;

    /**
     * Short form for entries known only by position and id. Price description, image URL, rooms,
     * bathrooms and surface become empty strings, and priceRange becomes UNDEFINED.
     */
    public PropertyResume(
            double latitude, double longitude, String id, String offerTypeId, String periodicityId, boolean seen) {
        this(latitude, longitude, id, "", offerTypeId, periodicityId, "", "", "", "",
                PropertyPoiAveragePrice.UNDEFINED, seen);
    }

    /**
     * Arguments are positional strings: nRooms comes before nBathrooms here, although the fields
     * are declared the other way round, and the assignments below map each to its own field.
     */
    public PropertyResume(double latitude, double longitude, String id, String priceDescription,
            String offerTypeId, String periodicityId, String urlImage, String nRooms, String nBathrooms, String surface,
                          PropertyPoiAveragePrice priceRange, boolean seen) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.id = id;
        this.priceDescription = priceDescription;
        this.offerTypeId = offerTypeId;
        this.periodicityId = periodicityId;
        this.urlImage = urlImage;
        this.nBathrooms = nBathrooms;
        this.nRooms = nRooms;
        this.surface = surface;
        this.priceRange = priceRange;
        this.seen = seen;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getId() {
        return id;
    }

    public String getPriceDescription() {
        return priceDescription;
    }

    public String getOfferTypeId() {
        return offerTypeId;
    }

    public String getPeriodicityId() {
        return periodicityId;
    }

    public String getUrlImage() {
        return urlImage;
    }

    public String  getnRooms() {
        return nRooms;
    }

    public String  getSurface() {
        return surface;
    }

    public String  getnBathrooms() {
        return nBathrooms;
    }

    public PropertyPoiAveragePrice getPriceRange() {
        return priceRange;
    }

    public boolean isSeen() {
        return seen;
    }

    /**
     * Each band carries an integer code, from 0 for UNDEFINED to 3 for ABOVE_AVERAGE_PRICE, and
     * getPriceRange returns that code.
     */
    public enum PropertyPoiAveragePrice {
        UNDEFINED(0),
        BELOW_AVERAGE_PRICE(1),
        IN_AVERAGE_PRICE(2),
        ABOVE_AVERAGE_PRICE(3);

        private int code;

        PropertyPoiAveragePrice(int code) {
            this.code = code;
        }

        public int getPriceRange() {
            return this.code;
        }
    }
}
