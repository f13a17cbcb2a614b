/*
 * Carries the options of a property search as a mutable value object: price bounds, room and bath
 * counts, amenity flags, offer, category, purchase and guest types, and clustering and zoom
 * settings. Instances come from the nested Builder because the constructor is package-private.
 * Builder.create() starts from Java defaults, and Builder.create(Filter) starts from a copy of an
 * existing filter. After build(), the result can still be changed field by field through its
 * setters, and no method checks one field against another.
 */
package com.zalsafen.lantevex.core.search.domain.model;

import com.zalsafen.lantevex.core.base.domain.enums.CategorySubtype;
import com.zalsafen.lantevex.core.base.domain.enums.CategoryType;
import com.zalsafen.lantevex.core.base.domain.enums.GuestType;
import com.zalsafen.lantevex.core.base.domain.enums.OfferType;
import com.zalsafen.lantevex.core.base.domain.enums.PurchaseType;

public class Filter {
    private boolean searchAgencies;
    private boolean searchUsers;
    /**
     * Price bounds are stored exactly as given. Nothing here requires minPrice to be at most
     * maxPrice, or either to be non-negative, and 0 is also what a Builder leaves when neither is
     * set.
     */
    private int minPrice;
    private int maxPrice;
    /**
     * Room and bath counts default to 0 when the Builder never sets them, and no range is
     * enforced.
     */
    private int numRooms;
    private int numBaths;
    private boolean furnished;
    private boolean costsIncluded;
    private boolean allowPets;
    /**
     * The enum-typed fields stay null unless set, so readers of a default-built filter must handle
     * null for offerType, categoryType, purchaseType, categorySubtype and guestType.
     */
    private OfferType offerType;
    private CategoryType categoryType;
    private PurchaseType purchaseType;
    /**
     * disableClustering and zoom are stored and copied along with the search criteria, and a
     * filter whose Builder never set a zoom has zoom 0.
     */
    private boolean disableClustering;
    private int zoom;
    private CategorySubtype categorySubtype;

    private GuestType guestType;

    /**
     * Amenity flags, each false unless set.
     */
    private boolean lift;
    private boolean terrace;
    private boolean parking;
    private boolean heating;
    private boolean air;
    /**
     * Read back through isNoAllowedSmokers, whose name differs from the setter and the Builder
     * method noSmokersAllowed.
     */
    private boolean noSmokersAllowed;

    /**
     * Package-private, so outside this package a Filter can only come from Builder.build().
     * Arguments are positional and neighbours often share a type (runs of booleans and ints), so
     * reordering here or in build() still compiles but assigns values to the wrong fields. Both
     * lists must change together.
     */
    Filter(boolean searchAgencies, boolean searchUsers, int minPrice, int maxPrice, int numRooms, int numBaths, boolean furnished, boolean costsIncluded, boolean allowPets, OfferType offerType, CategoryType categoryType, PurchaseType purchaseType, boolean disableClustering, int zoom, CategorySubtype categorySubtype, GuestType guestType, boolean lift, boolean terrace, boolean parking, boolean heating, boolean air, boolean noSmokersAllowed) {
        this.searchAgencies = searchAgencies;
        this.searchUsers = searchUsers;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.numRooms = numRooms;
        this.numBaths = numBaths;
        this.furnished = furnished;
        this.costsIncluded = costsIncluded;
        this.allowPets = allowPets;
        this.offerType = offerType;
        this.categoryType = categoryType;
        this.purchaseType = purchaseType;
        this.disableClustering = disableClustering;
        this.zoom = zoom;
        this.categorySubtype = categorySubtype;
        this.guestType = guestType;
        this.lift = lift;
        this.terrace = terrace;
        this.parking = parking;
        this.heating = heating;
        this.air = air;
        this.noSmokersAllowed = noSmokersAllowed;
    }


    public boolean isSearchAgencies() {
        return searchAgencies;
    }

    /**
     * Setters change this instance in place, so every holder of the same reference sees the
     * change. A filter made through Builder.create(Filter) is a separate object and is not
     * affected.
     */
    public void setSearchAgencies(boolean searchAgencies) {
        this.searchAgencies = searchAgencies;
    }

    public boolean isSearchUsers() {
        return searchUsers;
    }

    public void setSearchUsers(boolean searchUsers) {
        this.searchUsers = searchUsers;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    public int getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(int maxPrice) {
        this.maxPrice = maxPrice;
    }

    public int getNumRooms() {
        return numRooms;
    }

    public void setNumRooms(int numRooms) {
        this.numRooms = numRooms;
    }

    public int getNumBaths() {
        return numBaths;
    }

    public void setNumBaths(int numBaths) {
        this.numBaths = numBaths;
    }

    public boolean isFurnished() {
        return furnished;
    }

    public void setFurnished(boolean furnished) {
        this.furnished = furnished;
    }

    public boolean isCostsIncluded() {
        return costsIncluded;
    }

    public void setCostsIncluded(boolean costsIncluded) {
        this.costsIncluded = costsIncluded;
    }

    public boolean isAllowPets() {
        return allowPets;
    }

    public void setAllowPets(boolean allowPets) {
        this.allowPets = allowPets;
    }

    public OfferType getOfferType() {
        return offerType;
    }

    public void setOfferType(OfferType offerType) {
        this.offerType = offerType;
    }

    public CategoryType getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(CategoryType categoryType) {
        this.categoryType = categoryType;
    }

    public PurchaseType getPurchaseType() {
        return purchaseType;
    }

    public void setPurchaseType(PurchaseType purchaseType) {
        this.purchaseType = purchaseType;
    }

    public boolean isDisableClustering() {
        return disableClustering;
    }

    public void setDisableClustering(boolean disableClustering) {
        this.disableClustering = disableClustering;
    }

    public int getZoom() {
        return zoom;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    public CategorySubtype getCategorySubtype() {
        return categorySubtype;
    }

    public void setCategorySubtype(CategorySubtype categorySubtype) {
        this.categorySubtype = categorySubtype;
    }

    public GuestType getGuestType() {
        return guestType;
    }

    public void setGuestType(GuestType guestType) {
        this.guestType = guestType;
    }

    public boolean isLift() {
        return lift;
    }

    public void setLift(boolean lift) {
        this.lift = lift;
    }

    public boolean isTerrace() {
        return terrace;
    }

    public void setTerrace(boolean terrace) {
        this.terrace = terrace;
    }

    public boolean isParking() {
        return parking;
    }

    public void setParking(boolean parking) {
        this.parking = parking;
    }

    public boolean isHeating() {
        return heating;
    }

    public void setHeating(boolean heating) {
        this.heating = heating;
    }

    public boolean isAir() {
        return air;
    }

    public void setAir(boolean air) {
        this.air = air;
    }

    /**
     * Pairs with isNoAllowedSmokers below, and both use the same noSmokersAllowed field.
     */
    public void setNoSmokersAllowed(boolean noSmokersAllowed) {
        this.noSmokersAllowed = noSmokersAllowed;
    }

    /**
     * Builder.create(Filter) relies on this getter to carry the no-smokers flag into a copy.
     */
    public boolean isNoAllowedSmokers() {
        return this.noSmokersAllowed;
    }

    /**
     * Fluent builder: each setter-style method stores one value and returns the same Builder, so
     * calls chain and the last call for a field wins. It mirrors Filter's fields one for one. A
     * field added to Filter needs a matching field here, a method, an entry in create(Filter) and
     * a slot in build(), or copies will drop it.
     */
    public static class Builder {
        /**
         * Unset fields keep Java defaults: false for flags, 0 for ints and null for enum types.
         */
        private boolean searchAgencies;
        private boolean searchUsers;
        private int minPrice;
        private int maxPrice;
        private int numRooms;
        private int numBaths;
        private boolean furnished;
        private boolean costsIncluded;
        private boolean allowPets;
        private OfferType offerType;
        private CategoryType categoryType;
        private PurchaseType purchaseType;
        private boolean disableClustering;
        private int zoom;
        private CategorySubtype categorySubtype;

        private GuestType guestType;

        private boolean lift;
        private boolean terrace;
        private boolean parking;
        private boolean heating;
        private boolean air;
        private boolean noSmokersAllowed;


        /**
         * Starts from defaults, so create().build() yields every flag false, every count, price
         * and zoom 0, and every enum null.
         */
        public static Builder create() {
            return new Builder();
        }

        /**
         * Copies all 22 values of an existing filter into a new Builder, so a caller can change a
         * few fields and build a separate Filter. For example,
         * Builder.create(current).zoom(12).build() gives a filter equal to current except for zoom
         * 12. Because the copied values are primitives and enum references, later setters on
         * either filter leave the other unchanged. Passing null throws NullPointerException at the
         * first getter call.
         */
        public static Builder create(Filter currentFilter) {
            return new Builder()
                    .searchAgencies(currentFilter.isSearchAgencies())
                    .searchUsers(currentFilter.isSearchUsers())
                    .minPrice(currentFilter.getMinPrice())
                    .maxPrice(currentFilter.getMaxPrice())
                    .numRooms(currentFilter.getNumRooms())
                    .numBaths(currentFilter.getNumBaths())
                    .furnished(currentFilter.isFurnished())
                    .costsIncluded(currentFilter.isCostsIncluded())
                    .allowPets(currentFilter.isAllowPets())
                    .offerType(currentFilter.getOfferType())
                    .categoryType(currentFilter.getCategoryType())
                    .purchaseType(currentFilter.getPurchaseType())
                    .disableClustering(currentFilter.isDisableClustering())
                    .zoom(currentFilter.getZoom())
                    .categorySubtype(currentFilter.getCategorySubtype())
                    .guestType(currentFilter.getGuestType())
                    .lift(currentFilter.isLift())
                    .terrace(currentFilter.isTerrace())
                    .parking(currentFilter.isParking())
                    .heating(currentFilter.isHeating())
                    .air(currentFilter.isAir())
                    .noSmokersAllowed(currentFilter.isNoAllowedSmokers());
        }

        /**
         * None of these methods validate their argument; each just replaces the stored value and
         * returns this.
         */
        public Builder searchAgencies(boolean newSearchAgencies) {
            this.searchAgencies = newSearchAgencies;
            return this;
        }

        public Builder searchUsers(boolean newSearchUsers) {
            this.searchUsers = newSearchUsers;
            return this;
        }

        public Builder minPrice(int newMinPrice) {
            this.minPrice = newMinPrice;
            return this;
        }

        public Builder maxPrice(int newMaxPrice) {
            this.maxPrice = newMaxPrice;
            return this;
        }

        public Builder numRooms(int newNumRooms) {
            this.numRooms = newNumRooms;
            return this;
        }

        public Builder numBaths(int newNumBaths) {
            this.numBaths = newNumBaths;
            return this;
        }

        public Builder furnished(boolean newFurnished) {
            this.furnished = newFurnished;
            return this;
        }

        public Builder costsIncluded(boolean newCostsIncluded) {
            this.costsIncluded = newCostsIncluded;
            return this;
        }

        public Builder allowPets(boolean newAllowPets) {
            this.allowPets = newAllowPets;
            return this;
        }

        public Builder offerType(OfferType newOfferType) {
            this.offerType = newOfferType;
            return this;
        }

        public Builder categoryType(CategoryType newCategoryType) {
            this.categoryType = newCategoryType;
            return this;
        }

        public Builder purchaseType(PurchaseType newPurchaseType) {
            this.purchaseType = newPurchaseType;
            return this;
        }

        /**
         * This no-argument shortcut always sets disableClustering to true. The boolean overload
         * below is the way to clear it, and create(Filter) uses that overload when copying.
         */
        public Builder disableClustering() {
            this.disableClustering = true;
            return this;
        }

        public Builder disableClustering(boolean newDisableClustering) {
            this.disableClustering = newDisableClustering;
            return this;
        }

        public Builder zoom(int newZoom) {
            this.zoom = newZoom;
            return this;
        }

        public Builder categorySubtype(CategorySubtype newCategorySubtype) {
            this.categorySubtype = newCategorySubtype;
            return this;
        }

        public Builder guestType(GuestType newGuestType) {
            this.guestType = newGuestType;
            return this;
        }

        public Builder lift(boolean newLiftFeature) {
            this.lift = newLiftFeature;
            return this;
        }

        public Builder terrace(boolean newTerraceFeature) {
            this.terrace = newTerraceFeature;
            return this;
        }

        public Builder parking(boolean newParkingFeature) {
            this.parking = newParkingFeature;
            return this;
        }

        public Builder heating(boolean newHeating) {
            this.heating = newHeating;
            return this;
        }

        public Builder air(boolean newAir) {
            this.air = newAir;
            return this;
        }

        public Builder noSmokersAllowed(boolean newNoSmokersAllowed) {
            this.noSmokersAllowed = newNoSmokersAllowed;
            return this;
        }

        /**
         * Each call creates a new Filter from the current Builder state, so one Builder can
         * produce several filters. Changing the Builder afterwards does not alter filters already
         * built, since only primitive and enum values are passed.
         */
        public Filter build() {
            return new Filter(searchAgencies, searchUsers, minPrice, maxPrice, numRooms, numBaths, furnished, costsIncluded, allowPets, offerType, categoryType, purchaseType, disableClustering, zoom, categorySubtype, guestType, lift, terrace, parking, heating, air, noSmokersAllowed);
        }
    }
}
