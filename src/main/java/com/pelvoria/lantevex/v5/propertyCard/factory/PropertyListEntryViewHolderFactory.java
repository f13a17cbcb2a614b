/*
 * Maps each view model to an integer view type, and each view type to a layout and a holder.
 * getType classifies a model by its runtime class. create inflates the layout that getViewByType
 * picks for the type, then builds the matching holder. The two mappings must stay in step, since a
 * type known to getType but missing from getViewByType reaches inflate as -1.
 */
package com.pelvoria.lantevex.v5.propertyCard.factory;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvoria.lantevex.v3.contact.suggestedAds.SuggestedAdsParameterSearch;
import com.pelvoria.lantevex.v5.microsite.list.models.AgencyData;
import com.pelvoria.lantevex.v5.propertyCard.HeaderAgencyHolder;
import com.pelvoria.lantevex.v5.propertyCard.HeaderSuggestedAdsHolder;
import com.pelvoria.lantevex.v5.propertyCard.PropertyCardViewHolder;
import com.pelvoria.lantevex.v5.propertyCard.PropertyFavoriteCardViewHolder;
import com.pelvoria.lantevex.v5.propertyCard.PropertyViewHolder;
import com.pelvoria.lantevex.v5.propertyCard.model.ListItemFavoritesViewModel;
import com.pelvoria.lantevex.v5.propertyCard.model.ListItemPropertyViewModel;
import com.pelvoria.lantevex.v5.propertyCard.model.PropertyEntryViewModel;

public class PropertyListEntryViewHolderFactory {

    /**
     * Codes shared by getType, getViewByType and create; each must appear in all three chains.
     */
    private static final int LIST_ITEM_FAVORITE_TYPE = 1;
    private static final int LIST_ITEM_PROPERTIES_TYPE = 2;
    private static final int HEADER_AGENCY_TYPE = 3;
    private static final int HEADER_CONTACT_SEND_CORRECTLY = 4;

    public RecyclerView.ViewHolder create(ViewGroup parent, int numColums, int viewType) {
        int viewByType = getViewByType(viewType);
        // attachToRoot is false because the RecyclerView attaches the view itself, while passing
        // parent still lets the root's layout params be resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewByType, parent, false);
        // A type outside 1 to 4 would give null here, but getViewByType has already returned -1
        // for it, so inflate fails first. Only the two card holders receive the column count.
        return viewType == LIST_ITEM_FAVORITE_TYPE ? createFavoriteCardViewHolder(view, numColums) :
                viewType == LIST_ITEM_PROPERTIES_TYPE ? createPropertyViewHolder(view, numColums) :
                        viewType == HEADER_AGENCY_TYPE ? createHeaderAgencyViewHolder(view) :
                            viewType == HEADER_CONTACT_SEND_CORRECTLY ? createHeaderSuggestedAdsViewHolder(view) : null;
    }

    private RecyclerView.ViewHolder createHeaderSuggestedAdsViewHolder(View view) {
        return new HeaderSuggestedAdsHolder(view);
    }

    private RecyclerView.ViewHolder createHeaderAgencyViewHolder(View view) {
        return new HeaderAgencyHolder(view);
    }

    private PropertyViewHolder createPropertyViewHolder(View view, int numColums) {
        return new PropertyCardViewHolder(view, numColums);
    }

    private PropertyFavoriteCardViewHolder createFavoriteCardViewHolder(View view, int numColums) {
        PropertyFavoriteCardViewHolder propertyCardViewHolder = new PropertyFavoriteCardViewHolder(view, numColums);
        return propertyCardViewHolder;
    }

    private int getViewByType(int viewType) {
        return viewType == LIST_ITEM_FAVORITE_TYPE ? PropertyFavoriteCardViewHolder.getViewResource() :
                viewType == LIST_ITEM_PROPERTIES_TYPE ? PropertyCardViewHolder.getViewResource() :
                        viewType == HEADER_AGENCY_TYPE ? HeaderAgencyHolder.getViewResource():
                            viewType == HEADER_CONTACT_SEND_CORRECTLY ?HeaderSuggestedAdsHolder.getViewResource():
                                -1;
    }

    public int getType(PropertyEntryViewModel propertyEntryViewModel) {
        // ListItemFavoritesViewModel extends ListItemPropertyViewModel, so it must be tested
        // first; swapping the first two checks would give favorites type 2. A null model matches
        // no instanceof and yields -1.
        return propertyEntryViewModel instanceof ListItemFavoritesViewModel ? LIST_ITEM_FAVORITE_TYPE :
                propertyEntryViewModel instanceof ListItemPropertyViewModel ? LIST_ITEM_PROPERTIES_TYPE :
                        propertyEntryViewModel instanceof AgencyData ? HEADER_AGENCY_TYPE:
                            propertyEntryViewModel instanceof SuggestedAdsParameterSearch? HEADER_CONTACT_SEND_CORRECTLY:
                            -1;
    }
}
