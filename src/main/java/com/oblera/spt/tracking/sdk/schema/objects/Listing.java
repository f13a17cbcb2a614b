/*
 * A content item for a list of results: it holds a snapshot of the filters that produced the list
 * and the items shown. addItem adds items one at a time and creates the list on first use.
 * importFilters copies filters in. hasFilters and hasItems treat null and empty alike.
 */
package com.oblera.spt.tracking.sdk.schema.objects;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class Listing<T extends SchemaObject> extends Content {

    /**
     * Copies the listed ListingFilter fields one by one at import time, so reassigning fields on
     * the caller's filter afterwards does not change this snapshot. Any field not listed here is
     * not carried over.
     */
    public static class StaticListingFilter extends ListingFilter {

        public StaticListingFilter(ListingFilter listingFilter) {
            adType = listingFilter.adType;
            carTaxCategory = listingFilter.carTaxCategory;
            contractLength = listingFilter.contractLength;
            contractType = listingFilter.contractType;
            currency = listingFilter.currency;
            education = listingFilter.education;
            experience = listingFilter.experience;
            facility = listingFilter.facility;
            floor = listingFilter.floor;
            fuelType = listingFilter.fuelType;
            industry = listingFilter.industry;
            jobSector = listingFilter.jobSector;
            locality = listingFilter.locality;
            maxLandSurface = listingFilter.maxLandSurface;
            maxMileage = listingFilter.maxMileage;
            maxPrice = listingFilter.maxPrice;
            maxRooms = listingFilter.maxRooms;
            maxSurface = listingFilter.maxSurface;
            maxTotalPrice = listingFilter.maxTotalPrice;
            maxYear = listingFilter.maxYear;
            minLandSurface = listingFilter.minLandSurface;
            minMileage = listingFilter.minMileage;
            minPrice = listingFilter.minPrice;
            minRooms = listingFilter.minRooms;
            minSurface = listingFilter.minSurface;
            minTotalPrice = listingFilter.minTotalPrice;
            minYear = listingFilter.minYear;
            numResults = listingFilter.numResults;
            newOrUsed = listingFilter.newOrUsed;
            occupationalCategory = listingFilter.occupationalCategory;
            ownershipType = listingFilter.ownershipType;
            postalCode = listingFilter.postalCode;
            propertyType = listingFilter.propertyType;
            publishedTime = listingFilter.publishedTime;
            query = listingFilter.query;
            region = listingFilter.region;
            sorting = listingFilter.sorting;
            transmission = listingFilter.transmission;
            viewingDate = listingFilter.viewingDate;
            workTime = listingFilter.workTime;
        }
    }


    @Nullable
    public StaticListingFilter filters;

    @Nullable
    public List<Object> items;

    public Listing(@NonNull String type) {

        super(type);
    }

    public void addItem(Content item) {
        if (items == null) {
            items = new ArrayList<>();
        }

        items.add(item);
    }

    public boolean hasFilters() {
        // Relies on ListingFilter.isEmpty, so an imported filter can still make this return false.
        return filters != null && !filters.isEmpty();
    }

    public boolean hasItems() {
        return items != null && !items.isEmpty();
    }

    /**
     * Replaces any previous filters. A null argument throws NullPointerException inside the copy
     * constructor.
     */
    public void importFilters(ListingFilter listingFilter) {
        this.filters = new StaticListingFilter(listingFilter);
    }
}
