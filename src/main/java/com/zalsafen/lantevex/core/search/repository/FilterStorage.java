/*
 * Keeps one in-memory search Filter and links it to the saved search preferences. The constructor
 * combines values loaded through SearchConstant with fixed defaults. Callers read the filter,
 * replace it with updateFilter and write part of it back with saveFilters. Offer, category and
 * purchase type, zoom and minimum price are not written back, so they return to their fixed values
 * whenever a FilterStorage is built.
 */
package com.zalsafen.lantevex.core.search.repository;

import android.content.Context;

import com.zalsafen.lantevex.core.base.domain.enums.CategorySubtype;
import com.zalsafen.lantevex.core.base.domain.enums.CategoryType;
import com.zalsafen.lantevex.core.base.domain.enums.GuestType;
import com.zalsafen.lantevex.core.base.domain.enums.OfferType;
import com.zalsafen.lantevex.core.base.domain.enums.PurchaseType;
import com.zalsafen.lantevex.core.search.domain.model.Filter;
import com.zalsafen.lantevex.core.search.repository.datasource.preferences.SearchConstant;

import rx.Observable;

public class FilterStorage {

    public static final int DEFAULT_ZOOM = 17;

    private static final int DEFAULT_MIN_PRICE = 0;

    private final Context context;

    /**
     * Replaced whole by updateFilter and read by getCurrentFilter and saveFilters; the constructor
     * sets it, so those methods assume it is non-null.
     */
    private Filter currentFilter;

    public FilterStorage(Context context) {
        this.context = context;
        defaultFilter();
    }

    private void defaultFilter() {
        // loadSearch must run before any SearchConstant getter below, because the builder reads
        // the values it loads.
        SearchConstant.loadSearch(context);

        // Offer type, category type, purchase type, zoom and the minimum price of 0 are fixed
        // here; every other field comes from the preferences just loaded.
        currentFilter = Filter.Builder.create()
                .offerType(OfferType.RENT)
                .categoryType(CategoryType.APARTMENT)
                .categorySubtype(CategorySubtype.fromInt(SearchConstant.getCategorySubtype()))
                .purchaseType(PurchaseType.SECOND_HAND)
                .guestType(GuestType.fromInt(SearchConstant.getUserType()))
                .disableClustering()
                .searchAgencies(SearchConstant.getAgencies())
                .searchUsers(SearchConstant.getPrivateUsers())
                .minPrice(DEFAULT_MIN_PRICE)
                .maxPrice(SearchConstant.getPrice())
                .numBaths(SearchConstant.getBaths())
                .numRooms(SearchConstant.getRooms())
                .zoom(DEFAULT_ZOOM)
                .furnished(SearchConstant.getFurnished())
                .costsIncluded(SearchConstant.getCostIncluded())
                .allowPets(SearchConstant.getPetsAllowed())
                .noSmokersAllowed(SearchConstant.getNoSmokersAllowed())
                .lift(SearchConstant.getLift())
                .terrace(SearchConstant.getTerrace())
                .parking(SearchConstant.getParking())
                .heating(SearchConstant.getHeating())
                .air(SearchConstant.getAir())
                .build();
    }

    public Filter getCurrentFilter() {
        // Builds a Filter from the stored one through Filter.Builder instead of returning the
        // field itself.
        return Filter.Builder.create(currentFilter).build();
    }

    public Observable<Filter> updateFilter(Filter filter) {
        // The filter is stored as soon as this method is called, not when the returned Observable
        // is subscribed; that Observable emits this same instance.
        currentFilter = filter;
        return Observable.just(currentFilter);
    }

    public Observable<Boolean> saveFilters() {
        // Writes subtype and guest type as int values, the room, price and bath counts, and eleven
        // boolean flags; these are the values defaultFilter reads back.
        SearchConstant.saveSearch(context,
                currentFilter.getCategorySubtype().intValue(),
                currentFilter.getGuestType().intValue(),
                currentFilter.getNumRooms(),
                currentFilter.getMaxPrice(),
                currentFilter.getNumBaths(),
                currentFilter.isFurnished(),
                currentFilter.isCostsIncluded(),
                currentFilter.isAllowPets(),
                currentFilter.isNoAllowedSmokers(),
                currentFilter.isSearchUsers(),
                currentFilter.isSearchAgencies(),
                currentFilter.isLift(),
                currentFilter.isTerrace(),
                currentFilter.isParking(),
                currentFilter.isHeating(),
                currentFilter.isAir());
        // Emits true once saveSearch has returned; it carries no result from the write.
        return Observable.just(true);
    }

}
