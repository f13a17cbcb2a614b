/*
 * Screen for editing search filters, where each row is a Parameter of the selected
 * building-type/offer-type combination. onCreate takes that combination from the presenter's
 * cached last search, or else from the first entry of the shared ParametersSearchShared list, and
 * hands it to ParameterAdapter. Tapping a row opens a picker dialog or the Suggest screen
 * depending on the parameter's screen name. Dialog callbacks write the chosen values back into the
 * tapped parameter, and choosing a new building or offer type swaps paramOption for the matching
 * shared entry. Searching passes paramOption to the presenter, which saves the filters and
 * navigates.
 */
package com.pelvoria.lantevex.v3.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.buttons.BtnCleanParameters;
import com.pelvoria.lantevex.v3.buttons.BtnSearch;
import com.pelvoria.lantevex.v3.objects.ParametersSearchShared;
import com.pelvoria.lantevex.v3.search.presenter.OldFiltersPresenter;
import com.pelvoria.lantevex.v3.search.presenter.mapper.FilterDomainModelToParametersSearchMapper;
import com.pelvoria.lantevex.v3.search.view.adapter.ParameterAdapter;
import com.pelvoria.lantevex.v3.search.view.viewSelectValues.DialogParameterSpinner;
import com.pelvoria.lantevex.v3.search.view.viewSelectValues.ParameterMultiSelect;
import com.pelvoria.lantevex.v3.search.view.viewSelectValues.ParameterSelect;
import com.pelvoria.lantevex.v3.search.view.viewSelectValues.ParameterSpinner;
import com.pelvoria.lantevex.v3.suggest.Suggest;
import com.pelvoria.lantevex.v3.suggest.SuggestValuesSelected;
import com.pelvoria.lantevex.v3.utilities.Menu_Activity;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.calls.AddDemand;
import com.pelvoria.lantevex.v3.ws.objects.Parameter;
import com.pelvoria.lantevex.v3.ws.objects.ParametersBuildingTypeOfferType;
import com.pelvoria.lantevex.v5.filter.domain.model.FilterDomainModel;
import com.pelvoria.lantevex.v5.map.domain.model.mapper.BoundingBoxDomainModelMapper;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;

public class ListParametersSearch extends Menu_Activity implements ParameterSelect.ParameterSelectDelegate, ParameterMultiSelect.ParameterMultiSelectDelegate,
        ListParametersSearchMenu.ListParametersSearchMenuDelegate, BtnSearch.BtnSearchDelegate, BtnCleanParameters.BtnCleanParametersDelegate, ParameterSpinner.ParameterDoubleSpinnerDelegate {

    /**
     * Static, so this value and offerTypeId are shared by every instance and outlive the activity;
     * both mirror the ids of paramOption.
     */
    private static String categoryId = "";
    private static String offerTypeId = "";
    private ParameterAdapter adapter;
    /**
     * The row last tapped; static, and the dialog callbacks write the selected values into it.
     */
    private static Parameter currentParameter;
    private AddDemand addDemand;
    /**
     * The building/offer type combination being edited; the adapter shows its parameter list.
     */
    private ParametersBuildingTypeOfferType paramOption;
    private OldFiltersPresenter presenter;

    private String listFilter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_parameters_search);
        createToolBar();
        createPresenter();

        listFilter = getIntent().getStringExtra("ListFilter");

        addDemand = new AddDemand(this);
        addDemand.delegate = null;

        // A cached last search wins; otherwise the shared structure is built if it is still null,
        // and its first combination is used.
        paramOption = presenter.readCacheLastSearch(this);
        if (paramOption == null) {
            if (ParametersSearchShared.getInstance().getParameters().getParameters() == null) {
                Utilities.FillParametersStructure(this);
            }
            paramOption = ParametersSearchShared.getInstance().getParameters().getParameters().get(0);
        }

        categoryId = paramOption.getBuildingTypeId();
        offerTypeId = paramOption.getOfferTypeId();

        adapter = new ParameterAdapter(this, paramOption);
        createElements();

    }

    private void createPresenter() {
        presenter = SearchServiceLocator.oldFiltersPresenterProvide();
    }

    @Override
    public void onResume() {
        super.onResume();
        Track.sendTracker(this, "search_filter");
        // Rebuilds the shared structure if it has been cleared while paused, then re-reads the ids
        // from paramOption.
        if (ParametersSearchShared.getInstance().getParameters().getParameters() == null) {
            Utilities.FillParametersStructure(this);
        }
        categoryId = paramOption.getBuildingTypeId();
        offerTypeId = paramOption.getOfferTypeId();

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {

        if (addDemand != null) {
            addDemand.delegate = null;
        }
        addDemand = null;

        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        ListParametersSearchMenu listParametersSearchMenu = new ListParametersSearchMenu();
        listParametersSearchMenu.delegate = this;
        // ListParametersSearchMenu fills the menu and reports its actions back through the
        // delegate methods in this class.
        return super.onCreateOptionsMenu(listParametersSearchMenu.CreateMenu(menu, this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean value = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                value = true;
                break;
            default:
                value = super.onOptionsItemSelected(item);
        }

        return value;
    }

    private void createElements() {
        ListView list = (ListView) ListParametersSearch.this.findViewById(R.id.ListParametersSearch);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {

                Parameter parameter;
                // Rows without a tag are ignored; a tagged row must carry a Parameter, which
                // becomes currentParameter before any dialog opens.
                Object viewTag = view.getTag();
                if (viewTag != null) {
                    parameter = (Parameter) viewTag;
                    currentParameter = parameter;

                    // The screen name chooses the editor: picker and slider both use
                    // ParameterSelect, the double picker uses DialogParameterSpinner, the grouped
                    // list uses ParameterMultiSelect, and Suggest opens an activity; any other
                    // name does nothing.
                    if (currentParameter.getScreen().equals("ParameterPicker") || currentParameter.getScreen().equals("ParameterSlider")) {
                        final FragmentManager fragmentManager = ListParametersSearch.this.getSupportFragmentManager();
                        final ParameterSelect parameterSelectFragment = new ParameterSelect();

                        Bundle args = new Bundle();
                        args.putSerializable("parameter", currentParameter);
                        parameterSelectFragment.setArguments(args);

                        parameterSelectFragment.show(fragmentManager, "dialog");
                    } else if (currentParameter.getScreen().equals("ParameterDoublePicker")) {
                        final FragmentManager fragmentManager = ListParametersSearch.this.getSupportFragmentManager();
                        final DialogParameterSpinner parameterDialogSpinner = new DialogParameterSpinner();

                        Bundle args = new Bundle();
                        args.putSerializable("parameter", currentParameter);
                        parameterDialogSpinner.setArguments(args);

                        parameterDialogSpinner.show(fragmentManager, "dialog");
                    } else if (currentParameter.getScreen().equals("ParameterListGrouped")) {
                        final FragmentManager fragmentManager = ListParametersSearch.this.getSupportFragmentManager();
                        final ParameterMultiSelect parameterMultiSelectFragment = new ParameterMultiSelect();

                        Bundle args = new Bundle();
                        args.putSerializable("parameter", currentParameter);
                        parameterMultiSelectFragment.setArguments(args);

                        parameterMultiSelectFragment.show(fragmentManager, "dialog");
                    } else if (currentParameter.getScreen().equals("Suggest")) {
                        Intent intent = new Intent(ListParametersSearch.this, Suggest.class);
                        intent.putExtra("params", paramOption);
                        // The result comes back to onActivityResult, which checks for this same
                        // request code.
                        startActivityForResult(intent, 1891);
                    }

                }

            }
        });

        list.setAdapter(adapter);

    }

    /**
     * Switches to the combination that matches the newly chosen building type or offer type. A new
     * building type also forces offer type "1". Values entered under the old combination are
     * cleared, and only location, housing type and Periodicidad are carried over or reset.
     */
    private void cleanParameterAndSelectOtherParameterType(Parameter param) {
        boolean found = false;
        String LocationValueSelected = "";
        String LocationDescriptionSelected = "";
        String InmuebleTypeValueSelected = "";
        String InmuebleTypedescriptionSelected = "";

        if (param.getParameterName().equals("Tipo de inmueble")) {
            categoryId = param.getValueSelected();
            offerTypeId = "1";
        } else {
            offerTypeId = param.getValueSelected();
        }
        //Mantenemos valores seleccionados
        for (int n = 0; n < paramOption.getListParameters().size(); n++) {

            if (paramOption.getListParameters().get(n).getParameterName().equals("Municipio, barrio...")) {
                LocationValueSelected = paramOption.getListParameters().get(n).getValueSelected();
                LocationDescriptionSelected = paramOption.getListParameters().get(n).getValueDescriptionSelected();
            } else if (paramOption.getListParameters().get(n).getParameterName().equals("Tipo de vivienda")) {
                InmuebleTypeValueSelected = paramOption.getListParameters().get(n).getValueSelected();
                InmuebleTypedescriptionSelected = paramOption.getListParameters().get(n).getValueDescriptionSelected();
            }
            paramOption.getListParameters().get(n).setValueSelected("");
            paramOption.getListParameters().get(n).setValueDescriptionSelected("");
        }
        //Si existe el nuevo parámetro seleccionado lo seteamos
        for (int n = 0; !found && n < ParametersSearchShared.getInstance().getParameters().getParameters().size(); n++) {
            if (ParametersSearchShared.getInstance().getParameters().getParameters().get(n).getBuildingTypeId().equals(categoryId)
                    && ParametersSearchShared.getInstance().getParameters().getParameters().get(n).getOfferTypeId().equals(offerTypeId)) {
                paramOption = ParametersSearchShared.getInstance().getParameters().getParameters().get(n);
                found = true;
            }
        }
        // Guardamos valores fijos
        for (int n = 0; n < paramOption.getListParameters().size(); n++) {

            // An offer change keeps the location and housing type; a building-type change keeps
            // only the location. Both reset Periodicidad to its value and default description.
            if (param.getParameterName().equals("Oferta")) {

                // Municipio
                if (paramOption.getListParameters().get(n).getParameterName().equals("Municipio, barrio...")) {
                    paramOption.getListParameters().get(n).setValueSelected(LocationValueSelected);
                    paramOption.getListParameters().get(n).setValueDescriptionSelected(LocationDescriptionSelected);
                    // Tipo de vivienda
                } else if (paramOption.getListParameters().get(n).getParameterName().equals("Tipo de vivienda")) {
                    paramOption.getListParameters().get(n).setValueSelected(InmuebleTypeValueSelected);
                    paramOption.getListParameters().get(n).setValueDescriptionSelected(InmuebleTypedescriptionSelected);
                    // Periodicidad
                } else if (paramOption.getListParameters().get(n).getParameterName().equals("Periodicidad")) {
                    paramOption.getListParameters().get(n).setValueSelected(paramOption.getListParameters().get(n).getValue());
                    paramOption.getListParameters().get(n).setValueDescriptionSelected(paramOption.getListParameters().get(n).getDefaultValue());
                }

            } else if (param.getParameterName().equals("Tipo de inmueble")) {
                // Municipio
                if (paramOption.getListParameters().get(n).getParameterName().equals("Municipio, barrio...")) {
                    paramOption.getListParameters().get(n).setValueSelected(LocationValueSelected);
                    paramOption.getListParameters().get(n).setValueDescriptionSelected(LocationDescriptionSelected);
                    // Periodicidad
                } else if (paramOption.getListParameters().get(n).getParameterName().equals("Periodicidad")) {
                    paramOption.getListParameters().get(n).setValueSelected(paramOption.getListParameters().get(n).getValue());
                    paramOption.getListParameters().get(n).setValueDescriptionSelected(paramOption.getListParameters().get(n).getDefaultValue());
                }
            }
        }

        // The adapter is repointed only when a match was found, and the ids are taken from the new
        // combination.
        if (found) {
            categoryId = paramOption.getBuildingTypeId();
            offerTypeId = paramOption.getOfferTypeId();
            adapter.changeSource(paramOption);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Saves the location chosen in Suggest as filters, stores the mapped values in
        // ParametersSearch, and shows the suggestion text on the parameter at index 0 of the list.
        if (resultCode == RESULT_OK && requestCode == 1891) {
            adapter.notifyDataSetChanged();

            presenter.deleteLastMapLocalPreferences();
            FilterDomainModel filterDomainModel = (FilterDomainModel) data.getSerializableExtra("EXTRA_SUGGEST_LOCATION_VALUE");
            presenter.saveFilters(filterDomainModel);
            SuggestValuesSelected suggestValuesSelected = FilterDomainModelToParametersSearchMapper.mapLocation(filterDomainModel, new BoundingBoxDomainModelMapper());
            ParametersSearch.getInstance().setSuggestValuesSelect(suggestValuesSelected);
            paramOption.getListParameters().get(0).setValueDescriptionSelected(suggestValuesSelected.SuggestTextVisualize);
        }
    }

    @Override
    public void cleanParameter() {
        // Clears every parameter except building type and offer type, so the current combination
        // survives, and also resets the suggestion values.
        for (Parameter parameter : paramOption.getListParameters()) {
            if (!(parameter.getParameterName().equals("Tipo de inmueble")
                    || parameter.getParameterName().equals("Oferta"))) {
                parameter.setValueSelected("");
                parameter.setValueDescriptionSelected("");
            }
        }
        ParametersSearch.getInstance().getSuggestValuesSelect().initializeValuesSelected();
        adapter.notifyDataSetChanged();
    }

    /**
     * Order matters: the presenter resets its parameters, fills them from paramOption, saves the
     * result as filters, and only then navigates.
     */
    private void startSearch() {
        presenter.initializeParameters();
        presenter.fillParametersSearch(paramOption);
        presenter.saveFilters(ParametersSearch.getInstance());
        presenter.navigateToMapOrList(ListParametersSearch.this);
    }

    @Override
    public void ActionAccept() {
        Track.sendTrackerClick(this, "c_homepage_search_filter_check");
        startSearch();
    }

    @Override
    public void search() {
        startSearch();
    }

    @Override
    public void parameterValueSelected(Parameter param) {

        // A building or offer type change rebuilds paramOption first; the selection is then still
        // written into currentParameter, which is the row that was tapped.
        if (currentParameter.getParameterName().equals("Tipo de inmueble")
                || currentParameter.getParameterName().equals("Oferta")) {
            cleanParameterAndSelectOtherParameterType(param);
        }

        currentParameter.setValueSelected(param.getValueSelected());
        currentParameter.setValueDescriptionSelected(param.getValueDescriptionSelected());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void DialogOk() {
        // Called when a dialog closes; re-syncs the static ids with paramOption and redraws the
        // rows.
        categoryId = paramOption.getBuildingTypeId();
        offerTypeId = paramOption.getOfferTypeId();

        adapter.notifyDataSetChanged();
    }

}
