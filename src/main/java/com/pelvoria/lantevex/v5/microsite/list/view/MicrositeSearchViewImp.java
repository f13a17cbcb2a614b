/*
 * Activity for a search form tied to a microsite: a spinner picks the offer type, and a tappable
 * text opens Suggest to choose a location, while MicrositeSearchPresenter holds the filter.
 * onCreate wires the controls and builds the presenter from FiltersObjectLocator's
 * GetFilterUseCase. It then hands any incoming MICROSITE_FILTER extra to the presenter before
 * filling the spinner from the shared search parameters. The presenter calls back through
 * updateSuggestText, updateOfferTypeIdSelection and openList, and the view forwards spinner
 * changes, search button taps and accept taps to it until onDestroy unbinds it.
 */
package com.pelvoria.lantevex.v5.microsite.list.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.buttons.BtnSearch;
import com.pelvoria.lantevex.v3.home.ControlSpinner;
import com.pelvoria.lantevex.v3.icons.IconAccept;
import com.pelvoria.lantevex.v3.objects.ParametersSearchShared;
import com.pelvoria.lantevex.v3.search.ParametersSearch;
import com.pelvoria.lantevex.v3.suggest.Suggest;
import com.pelvoria.lantevex.v3.utilities.Menu_Activity;
import com.pelvoria.lantevex.v3.utilities.TypeFaceProvider;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.objects.Parameter;
import com.pelvoria.lantevex.v3.ws.objects.ParametersBuildingTypeOfferType;
import com.pelvoria.lantevex.v5.filter.FiltersObjectLocator;
import com.pelvoria.lantevex.v5.filter.domain.model.FilterDomainModel;
import com.pelvoria.lantevex.v5.filter.domain.usecase.GetFilterUseCase;
import com.pelvoria.lantevex.v5.microsite.list.presenter.MicrositeSearchPresenter;
import com.pelvoria.lantevex.v5.microsite.list.view.base.MicrositeSearchView;

public class MicrositeSearchViewImp extends Menu_Activity implements MicrositeSearchView, IconAccept.IconAcceptDelegate, ControlSpinner.ControlSpinnerDelegate, BtnSearch.BtnSearchDelegate {

    /**
     * Passed to the spinner as its starting selection whenever the Oferta parameter is found.
     */
    public static final String RENT_OFFER_TYPE = "1";

    /**
     * First entry of the shared search parameters, set in fillControlsMicositeSearch and sent to
     * Suggest as the params extra; it is null before that and again after onDestroy.
     */
    private ParametersBuildingTypeOfferType params;
    private ControlSpinner spinnerOffer;
    private TextView textView;
    private MicrositeSearchPresenter micrositeSearchPresenter;

    @Override public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        //Inflate layout Activity
        setContentView(R.layout.micosite_search);

        // Order matters: fillData uses both the presenter and spinnerOffer, so the controls and
        // the presenter must exist first.
        createToolBar();
        createElements();
        createPresenter();

        //Init data form
        fillData();
    }

    private void createElements() {

        // Padding in dp, 12 on left and right and 16 on top and bottom, each passed through
        // Utilities.TransformDpiToPixels before setPadding.
        int paddingWidht = 12;
        int paddingHeight = 16;

        //Button Search
        BtnSearch btnSearch = (BtnSearch) findViewById(R.id.MicrositeSearchBtnSearch);
        btnSearch.delegate = this;

        //Spinner Transaction
        spinnerOffer = (ControlSpinner) findViewById(R.id.MicrositeSearchOffer);
        spinnerOffer.delegate = this;

        //TextView of filters
        textView = (TextView) findViewById(R.id.MicrositeSearchSuggest);
        textView.setPadding(Utilities.TransformDpiToPixels(paddingWidht),  Utilities.TransformDpiToPixels(paddingHeight),
                Utilities.TransformDpiToPixels(paddingWidht),  Utilities.TransformDpiToPixels(paddingHeight));
        textView.setTypeface(TypeFaceProvider.getTypeFace(this, "Roboto-Light"));

        textView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent = new Intent(MicrositeSearchViewImp.this, Suggest.class);
                intent.putExtra("params", params);
                // Request code 1891 must match the check in onActivityResult, or the result from
                // Suggest is ignored.
                startActivityForResult(intent, 1891);
            }
        });
    }

    private void createPresenter() {

        FiltersObjectLocator filtersObjectLocator = new FiltersObjectLocator(this);
        GetFilterUseCase getFilterUseCase = filtersObjectLocator.provideGetFilterUseCase();

        micrositeSearchPresenter = new MicrositeSearchPresenter(getFilterUseCase);
        // Binding here lets the presenter call back into this view; fillData relies on it being
        // set.
        micrositeSearchPresenter.bindView(this);
    }

    //Check filter from Microsite and fill controls
    private void fillData() {

        // Without the extra the presenter gets no last search, and only the controls are filled
        // from the shared parameters.
        if (getIntent().getExtras() != null && getIntent().hasExtra("MICROSITE_FILTER")) {

            FilterDomainModel filterDomainModel = (FilterDomainModel) getIntent().getSerializableExtra("MICROSITE_FILTER");
            micrositeSearchPresenter.checkLastSearch(filterDomainModel);
        }

        //Fill micrsite search controls
        fillControlsMicositeSearch();
    }

    //Inflate data to UI
    private void fillControlsMicositeSearch() {

        // Assumes the shared parameters hold at least one entry; only the first is used.
        params = ParametersSearchShared.getInstance().getParameters().getParameters().get(0);

        for (Parameter parameter: params.getListParameters()) {
            // Each parameter named Oferta sets up the spinner with RENT_OFFER_TYPE; if none
            // matches, the spinner gets no values here.
            if (parameter.getParameterName().equals("Oferta")) {
                spinnerOffer.InitializeValues(parameter, RENT_OFFER_TYPE);
            }
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && requestCode == 1891) {

            //Come from location selected on the searcher, with new filter and change text on view
            if (data != null && data.hasExtra("EXTRA_SUGGEST_LOCATION_VALUE") && micrositeSearchPresenter != null) {

                FilterDomainModel filterDomainModel = (FilterDomainModel) data.getSerializableExtra("EXTRA_SUGGEST_LOCATION_VALUE");

                // The returned filter is saved before updateView, so the refresh runs against the
                // new location.
                micrositeSearchPresenter.saveFilter(filterDomainModel);
                micrositeSearchPresenter.updateView();

            } else {

                // Without a location extra, or with no presenter, the text falls back to the
                // suggest value held in the ParametersSearch singleton.
                updateSuggestText(ParametersSearch.getInstance().getSuggestValuesSelect().SuggestTextVisualize);
            }
        }
    }

    @Override public void onDestroy() {

        // The spinner's own cleanup runs before its reference is dropped, and the presenter is
        // unbound before super.onDestroy.
        spinnerOffer.onDestroy();
        spinnerOffer = null;

        textView = null;
        params = null;

        if (micrositeSearchPresenter != null) {
            micrositeSearchPresenter.unbindView();
        }

        super.onDestroy();
    }

    //Open list intent
    @Override public void openList(FilterDomainModel filterDomainModel){

        // The filter goes under the same MICROSITE_FILTER key that fillData reads, and is left out
        // when null.
        Intent intent = new Intent(this, List.class);
        if (filterDomainModel != null) {
            intent.putExtra("MICROSITE_FILTER", filterDomainModel);
        }
        startActivity(intent);
    }

    @Override public void showGenericError() {
        //Not support
    }

    //Update suggestText controls
    @Override public void updateSuggestText(String suggestText) {
        textView.setText(suggestText);
    }

    //Update spinner offerTypeId controls
    @Override public void updateOfferTypeIdSelection(String offerTypeId) {

        //Try to restore previous field
        boolean offerTypeIdFound = spinnerOffer.initializeOfferTypeId(offerTypeId);
        //Not found -> set default option
        if (!offerTypeIdFound) {
            // Fallback when the spinner has no option matching offerTypeId; the presenter picks
            // the default.
            micrositeSearchPresenter.resetOfferTypeId();
        }
    }

    /**
     * parameterName is ignored, so any selection from a delegating spinner counts as an offer type
     * change; only spinnerOffer delegates here.
     */
    @Override public void selectedItem(String parameterName, String parameterValue) {
        //Case change offer type id item -> update micrositeSearch offerTypeId
        micrositeSearchPresenter.changeOfferTypeId(parameterValue);
    }

    //Create menuBar
    @Override public boolean onCreateOptionsMenu(Menu menu) {

        // No menu is inflated; this only sets the toolbar title, and returning true keeps the menu
        // displayed.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.SearchParametersSearchTitle);
        }

        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow closes the activity; every item, handled or not, is reported as consumed
        // by returning true.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    @Override public void search() {
        micrositeSearchPresenter.search();
    }

    @Override public void actionAccept() {
        // Accept does exactly what the search button does.
        search();
    }
}
