/*
 * Turns a polygon-area search response plus a maximum price into an AreaInfo holding map points.
 * call first replaces a null property list with an empty one. The list-level map then keeps only
 * items with a non-empty X and builds a PropertyResume from each, tagging it with a price band
 * from getPriceRange. calculateLatitudeTileSize scans those points for their latitude span, and
 * the comparator in call reads that SortParams to order the points before they are wrapped.
 */
package com.zalsafen.lantevex.core.search.searchByBoundingBox.repository.mapper;

import com.zalsafen.lantevex.core.base.utils.StringUtils;
import com.zalsafen.lantevex.core.property.repository.datasource.api.model.PropertyItemListWS;
import com.zalsafen.lantevex.core.search.domain.model.AreaInfo;
import com.zalsafen.lantevex.core.search.domain.model.PropertyResume;
import com.zalsafen.lantevex.core.search.searchByBoundingBox.repository.datasource.api.model.response.SearchPolygonalResultWS;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.functions.Func2;

public class MapperAreaInfo implements Func2<SearchPolygonalResultWS, Integer, AreaInfo> {

    /**
     * The price thresholds are integer percentages of priceMax: below 40 out of 100 is cheap,
     * above 70 out of 100 is expensive.
     */
    private final int HUNDRED_PERCENT = 100;
    private final int FIFTY_PERCENT = 40;
    private final int SEVENTYFIVE_PERCENT = 70;
    /**
     * The latitude span is split into this many bands when the tile size is computed.
     */
    private static final double NUM_TILES = 6.0;
    /**
     * These are the comparator results: returning 1 when the left latitude is smaller puts the
     * left point after the other, so the sort runs from the largest latitude down.
     */
    private static final int SELECT_LEFT = 1;
    public static final int SELECT_RIGHT = -1;

    @Override
    public AreaInfo call(SearchPolygonalResultWS searchPolygonalResultWS, Integer priceMax) {
        List<PropertyItemListWS> properties = searchPolygonalResultWS.getProperties();
        if (properties == null) {
            properties = new ArrayList<>();
        }
        final List<PropertyResume> pointOfInterests = map(properties, priceMax);
        final SortParams sortParams = calculateLatitudeTileSize(pointOfInterests);
        // Dividing by a positive tile size keeps the order of the raw latitudes, so points end up
        // sorted by latitude descending, then by longitude descending. Example: min 40.0, max 40.6
        // and tile 0.1 give 0 and 6 for 40.0 and 40.6; 0 < 6 returns 1, so 40.6 comes first. With
        // equal latitudes the tile size is 0, both values become NaN, neither comparison holds and
        // longitude decides.
        Collections.sort(pointOfInterests, (leftPropertyResume, rightPropertyResume) -> {
            final double mapLatitudeDiffByNumTiles = sortParams.getMinLatitude();
            double tileLatitudeSize = sortParams.getTileLatitudeSize();

            final double leftTiledLatitude = (leftPropertyResume.getLatitude()
                    - mapLatitudeDiffByNumTiles) / tileLatitudeSize;
            final double rightTiledLatitude = (rightPropertyResume.getLatitude()
                    - mapLatitudeDiffByNumTiles) / tileLatitudeSize;
            if (leftTiledLatitude < rightTiledLatitude) {
                return SELECT_LEFT;
            } else if (leftTiledLatitude > rightTiledLatitude) {
                return SELECT_RIGHT;
            }
            return leftPropertyResume.getLongitude() < rightPropertyResume.getLongitude()
                    ? SELECT_LEFT
                    : leftPropertyResume.getLongitude() > rightPropertyResume.getLongitude()
                    ? SELECT_RIGHT
                    : 0;
        });
        return new AreaInfo(pointOfInterests);
    }


    private List<PropertyResume> map(final List<PropertyItemListWS> properties, Integer priceMax) {
        List<PropertyResume> pointOfInterests = new ArrayList<>();
        for (PropertyItemListWS property : properties) {
            // Items with an empty X are dropped; Y is not checked here, so a non-numeric Y still
            // makes Double.valueOf throw NumberFormatException.
            if (!StringUtils.isEmpty(property.getX())) {
                final PropertyResume pointOfInterest = map(property, priceMax);
                pointOfInterests.add(pointOfInterest);
            }
        }
        return pointOfInterests;
    }

    private PropertyResume map(final PropertyItemListWS property, Integer priceMax) {
        double latitude = Double.valueOf(property.getY());
        double longitude = Double.valueOf(property.getX());
        String id = property.getId();
        String price = property.getPriceDescription();
        String advertItemType = property.getOfferTypeId();
        String purchaseType = property.getPeriodicityId();
        String roomNumber = property.getnRooms();
        // Points built here always get an empty bathroom count and false as the last constructor
        // argument.
        String bathRoomNumber = "";
        String surface = property.getSurface();
        // The first media entry becomes the image; a null or empty media list gives an empty
        // string.
        String mainImage = property.getMediaList() != null && property.getMediaList().size() > 0
                ? property.getMediaList().get(0) :
                "";
        return new PropertyResume(
                latitude,
                longitude,
                id,
                price,
                advertItemType,
                purchaseType,
                mainImage,
                roomNumber,
                bathRoomNumber,
                surface,
                getPriceRange(priceMax, obtainPriceAsNumber(price)),
                false);
    }


    private int obtainPriceAsNumber(final String price) {
        // Strips every non-digit, so "1.250 EUR" becomes 1250. A price with no digits yields 0,
        // and more digits than an int holds makes Integer.valueOf throw.
        String priceOnlyNumbers = price.replaceAll("[^0-9]+", "");
        return StringUtils.isEmpty(priceOnlyNumbers) ? 0 : Integer.valueOf(priceOnlyNumbers);
    }


    /**
     * Example with priceMax 1000: below 400 is BELOW_AVERAGE_PRICE, above 700 is
     * ABOVE_AVERAGE_PRICE, and 400 to 700 inclusive is IN_AVERAGE_PRICE. With priceMax 0, a price
     * of 0 is average and any positive price is above average.
     */
    private PropertyResume.PropertyPoiAveragePrice getPriceRange(final int priceMax, final int actualPrice) {
        return isCheap(priceMax, actualPrice)
                ? PropertyResume.PropertyPoiAveragePrice.BELOW_AVERAGE_PRICE
                : isExpensive(priceMax, actualPrice)
                ? PropertyResume.PropertyPoiAveragePrice.ABOVE_AVERAGE_PRICE
                : PropertyResume.PropertyPoiAveragePrice.IN_AVERAGE_PRICE;
    }

    private boolean isCheap(final int priceMax, final int actualPrice) {
        // Integer division truncates, so priceMax 999 gives a threshold of 399.
        return actualPrice < ((priceMax * FIFTY_PERCENT) / HUNDRED_PERCENT);
    }

    private boolean isExpensive(final int priceMax, final int actualPrice) {
        return actualPrice > ((priceMax * SEVENTYFIVE_PERCENT) / HUNDRED_PERCENT);
    }

    private SortParams calculateLatitudeTileSize(final List<PropertyResume> pointOfInterests) {
        double maxLatitude = Double.MIN_VALUE;
        double minLatitude = Double.MAX_VALUE;

        for (PropertyResume pointOfInterest : pointOfInterests) {
            final double poiLatitude = pointOfInterest.getLatitude();
            if (poiLatitude > maxLatitude) {
                maxLatitude = poiLatitude;
            }
            if (poiLatitude < minLatitude) {
                minLatitude = poiLatitude;
            }
        }
        double tileSize = Math.abs(maxLatitude - minLatitude) / NUM_TILES;
        return new SortParams(tileSize, maxLatitude, minLatitude);
    }

    /**
     * Holds the tile size and the latitude bounds; the comparator in call reads only the minimum
     * and the tile size.
     */
    class SortParams {
        private final double tileLatitudeSize;
        private final double maxLatitude;
        private final double minLatitude;

        SortParams(double tileLatitudeSize, double maxLatitude, double minLatitude) {
            this.tileLatitudeSize = tileLatitudeSize;
            this.maxLatitude = maxLatitude;
            this.minLatitude = minLatitude;
        }

        public double getTileLatitudeSize() {
            return tileLatitudeSize;
        }

        public double getMaxLatitude() {
            return maxLatitude;
        }

        public double getMinLatitude() {
            return minLatitude;
        }
    }

}
