/*
 * Shows ads suggested after contact with an advertisement: it reads the current ad from the
 * PropertyShared singleton, sends those ids through a PropertiesContactsAds call, and on success
 * fills the RecyclerView with a header entry followed by one card per mapped property. The call
 * runs from onCreate and again from every onNewIntent, and its delegate callbacks show and stop
 * the inherited spinner. A response with fewer than two contacted ads, or an error, closes the
 * activity. The header's listener closes this screen and opens the detail activity whose class
 * name came in EXTRA_DETAIL_PREVIOUS, falling back to the properties Detail.
 */
package com.pelvoria.lantevex.v3.contact.suggestedAds;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.contact.detail.DetailSuggestedAd;
import com.pelvoria.lantevex.v3.search.ParametersSearch;
import com.pelvoria.lantevex.v3.utilities.Menu_Activity;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.calls.PropertiesContactsAds;
import com.pelvoria.lantevex.v3.ws.objects.PropertiesContactAds;
import com.pelvoria.lantevex.v5.microsite.list.view.adapter.RecyclerManager;
import com.pelvoria.lantevex.v5.properties.detail.view.Detail;
import com.pelvoria.lantevex.v5.propertyCard.HeaderSuggestedAdsHolder;
import com.pelvoria.lantevex.v5.propertyCard.PropertyViewHolder;
import com.pelvoria.lantevex.v5.propertyCard.adapter.PropertyListAdapter;
import com.pelvoria.lantevex.v5.propertyCard.factory.PropertyListEntryViewHolderFactory;
import com.pelvoria.lantevex.v5.propertyCard.model.ListItemPropertyViewModel;
import com.pelvoria.lantevex.v5.propertyCard.model.PropertyEntryViewModel;
import com.zalsafen.lantevex.core.base.utils.StringUtils;
import com.zalsafen.lantevex.core.base.domain.model.ListItemProperty;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;
import com.zalsafen.lantevex.core.property.repository.datasource.PropertyShared;

import java.util.ArrayList;
import java.util.List;

public class ListSuggestedAds extends Menu_Activity implements PropertiesContactsAds.PropertiesContactsAdsDelegate {

    /**
     * Carries the canonical class name of a detail screen; goToPreviousDetail matches it
     * case-insensitively against six Detail classes.
     */
    public static final String EXTRA_DETAIL_PREVIOUS = "ExtraDetailPrevious";
    /**
     * Boolean extra set to true on every intent built by getIntentDetail.
     */
    public final static String CLOSE_DETAIL = "CLOSE_DETAIL";
    /**
     * Goes before the category and offer type parts of the header text; the location part gets no
     * separator.
     */
    public static final String CHAR_SEPARATOR = " · ";
    private static final int ONE_COLUMN = 1;
    private PropertiesContactsAds propertiesContactsAdsCall;
    private PropertyListAdapter adapter;
    /**
     * Replaced in createElements by the EXTRA_DETAIL_PREVIOUS extra of the launching intent.
     */
    private String detailPreviousClass = "";

    @Bind(R.id.ListAdsSuggested)
    RecyclerView recycler;
    private PropertyListEntryViewHolderFactory propertyViewHolderFactory;

    /**
     * Given to the header entry; finish() only schedules the close, so goToPreviousDetail still
     * runs and starts the chosen detail activity.
     */
    HeaderSuggestedAdsHolder.GoListSearchListener goListSearchListener =
            new HeaderSuggestedAdsHolder.GoListSearchListener() {
                @Override
                public void onClickToNavigateToSearchList() {
                    finish();
                    goToPreviousDetail();
                }
            };

    public ListSuggestedAds() {
        // Built in the constructor so it already exists when onCreate calls createAdapter.
        propertyViewHolderFactory = new PropertyListEntryViewHolderFactory();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Refreshes the list for whatever ad PropertyShared now holds; the existing adapter is
        // reused and updateList replaces its contents.
        getSuggestedAds();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_suggested_ads);
        // Binding must come before createElements and createAdapter, which use recycler, and
        // Dictionaries is initialized before any response builds the header text from its maps.
        ButterKnife.bind(this);
        Dictionaries.initializeDictionaries();

        createElements();
        createToolBar();
        createAdapter();
        getSuggestedAds();
        Track.sendTracker(this, "post_contact");
	}
    
    private void createElements() {
        detailPreviousClass = getIntent().getStringExtra(EXTRA_DETAIL_PREVIOUS);

        // The numColumns resource decides the layout: 1 gives a plain vertical list, any other
        // value a RecyclerManager with that many columns, e.g. 2 gives two columns.
        if (getNumberOfColumns() == ONE_COLUMN)
            recycler.setLayoutManager(new LinearLayoutManager(this));
        else
            recycler.setLayoutManager(new RecyclerManager(this, getNumberOfColumns()));

        recycler.setItemAnimator(new DefaultItemAnimator());
    }

    protected void createToolBar() {
        super.createToolBar();
        // The title is set only when the inherited toolbar setup produced an action bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getResources().getString(R.string.AnunciosSugeridosTitulo));
        }
    }

    private void getSuggestedAds() {
        // Every id is read from the shared advertisement; Integer.parseInt throws
        // NumberFormatException if one is not a decimal integer.
        int adId = Integer.parseInt(PropertyShared.getInstance().getAdvertisement().getId());
        // IsDevelopment is a string: "true" in any case gives 1, anything else, including null,
        // gives 2.
        int advertiserId = Boolean.parseBoolean(PropertyShared.getInstance().getAdvertisement().getIsDevelopment()) ? 1 : 2;
        int offerTypeId = Integer.parseInt(PropertyShared.getInstance().getAdvertisement().getOfferTypeId());
        int paymentPeriodicityId = Integer.parseInt(PropertyShared.getInstance().getAdvertisement().getPaymentPeriodicityId());

        propertiesContactsAdsCall = new PropertiesContactsAds(this,
                adId,
                advertiserId,
                offerTypeId,
                paymentPeriodicityId);

        // The delegate is set before Start so the Before, Ok and Error callbacks reach this
        // activity.
        propertiesContactsAdsCall.delegate = this;
        propertiesContactsAdsCall.Start();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        adapter = null;
        propertiesContactsAdsCall = null;
        super.onDestroy();
    }

	@Override
    public boolean onOptionsItemSelected(MenuItem item) {

		// Only the home button closes the screen, yet true is returned for every item, so every
		// item counts as handled here.
		if(item.getItemId() == android.R.id.home)
			finish();

        return true;
    }

    @Override
	public void BeforePropertiesContactsAds() {
        // Paired with stopSpinner in both PropertiesContactsAdsOk and PropertiesContactsAdsError.
        spinner.showSpinner();
    }
    
    @Override
	public void GettingPropertiesContactsAds() {

    }

    private void createAdapter() {
        if(adapter == null) {
            adapter = new PropertyListAdapter(getNumberOfColumns(), propertyViewHolderFactory);
            recycler.setAdapter(adapter);
        }
    }

    /**
     * Read from resources on each call, so the layout manager and the adapter get the same column
     * count.
     */
    private int getNumberOfColumns()
    {
        return getResources().getInteger(R.integer.numColumns);
    }

    @Override
    public void PropertiesContactsAdsOk(PropertiesContactAds propertiesContactsAdsData) {
        spinner.stopSpinner();

        // The list is shown only when more than one contacted ad is returned; with zero or one the
        // activity just closes.
        if(propertiesContactsAdsData.getContactedAd().size() > 1){
            ListItemPropertyMapper listItemPropertyMapper = new ListItemPropertyMapper();
            addElementsInList(listItemPropertyMapper.map(propertiesContactsAdsData));
        }else {
            finish();
        }
    }

    /**
     * The header goes in first, so it sits at adapter position 0 and property cards occupy
     * positions 1 to n.
     */
    private void addElementsInList(List<ListItemProperty> listItemPropertyList) {
        List<PropertyEntryViewModel> listItemPropertyViewModels;
        listItemPropertyViewModels = new ArrayList<>();

        addHeaderInCollectionItemList(listItemPropertyViewModels);
        addPropertiesAndUpdateList(listItemPropertyList, listItemPropertyViewModels);
    }

    private void addHeaderInCollectionItemList(
            List<PropertyEntryViewModel> listItemPropertyViewModels) {
        SuggestedAdsParameterSearch suggestedAdsParameterSearch =
                new SuggestedAdsParameterSearch(goListSearchListener);
        suggestedAdsParameterSearch.setHeaderVisible(true);
        suggestedAdsParameterSearch.setParamsSearchText(getSearchText());

        listItemPropertyViewModels.add(suggestedAdsParameterSearch);
    }

    private void goToPreviousDetail() {
        // Starts from the properties Detail and overrides it with the first matching earlier
        // detail class; an unmatched name keeps that default.
        Intent intentDertail = getIntentDetail(Detail.class);

        if (isPreviousDetailMicrosite()) {
            intentDertail = getIntentDetail(com.pelvoria.lantevex.v5.microsite.detail.view.Detail.class);
        } else if (isPreviousDetailPta()) {
            intentDertail = getIntentDetail(com.pelvoria.lantevex.v3.pta.Detail.class);
        } else if (isPreviousDetailMaps()) {
            intentDertail = getIntentDetail(com.pelvoria.lantevex.v5.map.view.detail.Detail.class);
        } else if (isPreviousDetailDemands()) {
            intentDertail = getIntentDetail(com.pelvoria.lantevex.v5.demands.detail.view.Detail.class);
        } else if (isPreviousDetailFavorites()) {
            intentDertail = getIntentDetail(com.pelvoria.lantevex.v5.favorites.detail.view.Detail.class);
        } else if (isPreviousDetailMessaging()) {
            intentDertail = getIntentDetail(com.pelvoria.lantevex.v5.messaging.detail.view.Detail.class);
        }

        startActivity(intentDertail);
    }

    private Intent getIntentDetail(Class detailClass) {
        Intent intent = new Intent(this, detailClass);
        intent.putExtra(CLOSE_DETAIL, true);

        return intent;
    }

    private boolean isPreviousDetailMicrosite() {
        return detailPreviousClass.equalsIgnoreCase(com.pelvoria.lantevex.v5.microsite.detail.view.Detail.class.getCanonicalName());
    }
    private boolean isPreviousDetailPta() {
        return detailPreviousClass.equalsIgnoreCase(com.pelvoria.lantevex.v3.pta.Detail.class.getCanonicalName());
    }
    private boolean isPreviousDetailMaps() {
        return detailPreviousClass.equalsIgnoreCase(com.pelvoria.lantevex.v5.map.view.detail.Detail.class.getCanonicalName());
    }
    private boolean isPreviousDetailDemands() {
        return detailPreviousClass.equalsIgnoreCase(com.pelvoria.lantevex.v5.demands.detail.view.Detail.class.getCanonicalName());
    }
    private boolean isPreviousDetailFavorites() {
        return detailPreviousClass.equalsIgnoreCase(com.pelvoria.lantevex.v5.favorites.detail.view.Detail.class.getCanonicalName());
    }

    private boolean isPreviousDetailMessaging() {
        return detailPreviousClass.equalsIgnoreCase(com.pelvoria.lantevex.v5.messaging.detail.view.Detail.class.getCanonicalName());
    }

    /**
     * Joins location, category and offer type; e.g. location "A", category "Flat" and offer "Rent"
     * give "<b>A</b> · Flat · Rent", and with no location the text starts with the separator.
     */
    private String getSearchText() {
        String locationText = getLocationText();
        String propertyTypeText = getCategoryTypeText();
        String offerTypeText = getOfferTypeText();

        String searchText = locationText + propertyTypeText + offerTypeText;

        return searchText;
    }

    private String getLocationText() {
        String locationText;

        locationText = ParametersSearch.getInstance().getSuggestValuesSelect().SuggestTextVisualize;
        // When StringUtils.isEmpty reports the location empty the part is empty; otherwise it is
        // wrapped in <b> tags.
        if (!StringUtils.isEmpty(locationText)) {
            locationText = "<b>" + locationText + "</b>";
        } else locationText = "";

        return locationText;
    }

    @NonNull
    private String getOfferTypeText() {
        String offerTypeText;
        // The key comes from an int, so it is never empty; an id of 0 gives "0", which
        // isValidParameterValue rejects, and the part is left out.
        String key = String.valueOf(ParametersSearch.getInstance().getOfferTypeId());

        if (isValidParameterValue(key)) {
            offerTypeText = CHAR_SEPARATOR + Utilities.TranslateText(this,
                    Dictionaries.offerTypeDictionary.get(key));
        } else offerTypeText = "";
        return offerTypeText;
    }

    @NonNull
    private String getCategoryTypeText() {
        String categoryTypeText;
        String key = String.valueOf(ParametersSearch.getInstance().getCategoryTypeId());

        if (isValidParameterValue(key)) {
            // A positive purchase type is appended to the lookup key, e.g. category 3 with
            // purchase type 2 looks up "3_2", while 0 keeps the key "3".
            if(ParametersSearch.getInstance().getPurchaseTypeId() > 0) key = key + "_" + ParametersSearch.getInstance().getPurchaseTypeId();
            categoryTypeText = CHAR_SEPARATOR + Utilities.TranslateText(this,
                    Dictionaries.propertyTypeDictionary.get(key));
        } else categoryTypeText = "";
        return categoryTypeText;
    }

    private boolean isValidParameterValue(String key) {
        // Rejects an empty key and "0".
        return !StringUtils.isEmpty(key) && !key.equalsIgnoreCase("0");
    }

    private void addPropertiesAndUpdateList(List<ListItemProperty> listItemPropertyList,
                                            List<PropertyEntryViewModel> listItemPropertyViewModels) {
        addPropertiesInCollectionItemList(listItemPropertyViewModels, listItemPropertyList);
        updateList(listItemPropertyViewModels);
    }

    private void addPropertiesInCollectionItemList(List<PropertyEntryViewModel> listItemPropertyViewModels,
                                                   List<ListItemProperty> listItemPropertyList) {

        ListItemPropertyViewModel<ListItemProperty> listItemPropertyViewModel;
        // Each card gets its own delegate, but that delegate looks items up by the clicked adapter
        // position, not by this loop's item.
        for(ListItemProperty listItemProperty : listItemPropertyList) {
            listItemPropertyViewModel = new ListItemPropertyViewModel<ListItemProperty>(
                    createCardBaseDelegate(),
                    listItemProperty
            );
            listItemPropertyViewModels.add(listItemPropertyViewModel);
        }
    }

    @NonNull
    private PropertyViewHolder.CardBaseDelegate createCardBaseDelegate() {
        return new PropertyViewHolder.CardBaseDelegate() {
            @Override
            public void getIndexOfCardSelected(int cardPressed) {
                //do nothing
            }

            @Override
            public void onPropertyClick(int cardPressed) {
                ListItemProperty listItemProperty =
                        ((ListItemPropertyViewModel) adapter.getItem(cardPressed)).getListItemProperty();
                // Each field is a string parsed on click, and a non-numeric value throws
                // NumberFormatException; Y is taken as the longitude and X as the latitude.
                long propertyId = Long.valueOf(listItemProperty.getId());
                double longitude = Double.valueOf(listItemProperty.getY());
                double latitude = Double.valueOf(listItemProperty.getX());
                int offerType = Integer.valueOf(listItemProperty.getOfferTypeId());
                int paymentPeriodicityId = Integer.valueOf(listItemProperty.getPeriodicityId());

                DetailSuggestedAd.open(ListSuggestedAds.this, propertyId, longitude, latitude, offerType, paymentPeriodicityId);
            }

            @Override
            public void checkPropertyAsFavorite(int position) {
                // Only the in-memory item's favorite flag changes; the list is not refreshed here.
                ListItemPropertyViewModel itemCollectionViewModel = (ListItemPropertyViewModel) adapter.getItem(position);
                ListItemProperty listItemProperty = itemCollectionViewModel.getListItemProperty();
                listItemProperty.setIsFavorite(true);
            }

            @Override
            public void uncheckPropertyAsFavorite(int position) {
                ListItemPropertyViewModel itemCollectionViewModel = (ListItemPropertyViewModel) adapter.getItem(position);
                ListItemProperty listItemProperty = itemCollectionViewModel.getListItemProperty();
                listItemProperty.setIsFavorite(false);
            }
        };
    }

    private void updateList(List<PropertyEntryViewModel> listItemPropertyViewModels) {
        // Clears before adding so a repeated response replaces the list rather than appending to
        // it, then returns to the top.
        adapter.clear();
        adapter.addAll(listItemPropertyViewModels);
        adapter.notifyDataSetChanged();
        recycler.scrollToPosition(0);
    }

    @Override
	public void PropertiesContactsAdsError() {
        spinner.stopSpinner();
        // finish() follows the dialog at once, so an error always ends this screen.
        dialog.establecerTetxoDialog(getString (R.string.AnunciosSearchingError));
        dialog.show();
        finish();
    }

}
