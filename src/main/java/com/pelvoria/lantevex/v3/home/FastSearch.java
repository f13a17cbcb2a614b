/*
 * Compound search control. On construction it inflates its layout, binds the suggest text and
 * wires two spinners and the search button back to itself. FillData loads the last saved search,
 * or else the first shared parameter set, into _params and pushes its values into the spinners and
 * suggest text. A spinner change swaps _params for the shared set matching the chosen category and
 * offer. search saves the current state, rebuilds the search parameters from _params and opens the
 * List activity, so _params must be set before search runs.
 */
package com.pelvoria.lantevex.v3.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Bind;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.buttons.BtnSearch;
import com.zalsafen.lantevex.core.base.utils.Constants;
import com.pelvoria.lantevex.v3.list.List;
import com.pelvoria.lantevex.v3.objects.ParametersSearchShared;
import com.pelvoria.lantevex.v3.search.ParametersSearch;
import com.pelvoria.lantevex.v3.suggest.Suggest;
import com.pelvoria.lantevex.v3.suggest.SuggestValuesSelected;
import com.pelvoria.lantevex.v3.utilities.TypeFaceProvider;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.objects.Parameter;
import com.pelvoria.lantevex.v3.ws.objects.ParametersBuildingTypeOfferType;

/**
 * Class FastSearch, control que permite realizar una busqueda rápida tanto de venta/alquiler con categorias
 */
public class FastSearch extends LinearLayout implements ControlSpinner.ControlSpinnerDelegate,BtnSearch.BtnSearchDelegate {

    /**
     * This view is bound by ButterKnife.bind in CreateLayout and is null before that call.
     */
    @Bind(R.id.HomeSuggest)
    TextView _txtSuggest;

    private ControlSpinner _spinnerCategories;
    private ControlSpinner _spinnerOffer;
    /**
     * The current parameter set. FillData and ChangeCategoryOrOffer replace it, and the suggest
     * click passes it to Suggest.
     */
    private ParametersBuildingTypeOfferType _params;
    private ImageView _skyline;

    /**
     * Constructor FastSearch por defecto
     */
    public FastSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
        CreateLayout();
    }

    /**
     * Actualiza los datos del suggest, de las las ultimas búsqueda
     */
    public void UpdateSuggestText(String bbdd) {
        // Lazily loads _params when called before FillData. Inside FillData, _params is already
        // set on the way here, so this does not recurse.
        if (_params == null)
            FillData();

        // The text is written into the first parameter of the set, so the list must be non-empty.
        _params.getListParameters().get(0).setValueDescriptionSelected(bbdd);
        // Suggest values are persisted to the file on every update.
        ParametersSearch.getInstance().SaveSuggestLastSearch(getContext(), "lastSearchSuggest.srv");
    }

    /**
     * Metodo que se encarga de rellenar los datos del control
     */
    public void FillData() {
        // The cached last search comes first. Without one, the shared structure is filled if its
        // list is null, and its first entry is used.
        _params = ParametersSearch.getInstance().ReadCacheLastSearch(getContext(), "lastSearch.srv");
        if (_params == null) {
            if (ParametersSearchShared.getInstance().getParameters().getParameters() == null)
                Utilities.FillParametersStructure(getContext());

            _params = ParametersSearchShared.getInstance().getParameters().getParameters().get(0);
        }
        // The spinners are initialised with the ids of the loaded set itself.
        String CategotyId = _params.getBuildingTypeId();
        String OfferTypeId = _params.getOfferTypeId();

        FillControlsFastSearch(CategotyId, OfferTypeId);
    }

    /**
     * Metodo que se encarga de crear toda la vista del control
     */
    private void CreateLayout() {
        int i;

        // Horizontal padding for the suggest text is 3dp when FirmwareVersion is 11 or more and
        // 12dp otherwise; vertical padding is always 16dp.
        if (Constants.FirmwareVersion >= 11)
            i = 3;
        else
            i = 12;

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.fast_search, this, true);
        // Binding must follow the inflate, because HomeSuggest has to exist in the hierarchy
        // before _txtSuggest is used below.
        ButterKnife.bind(this);

        BtnSearch btnSearch = (BtnSearch) findViewById(R.id.HomeBtnSearch);
        btnSearch.delegate=this;

        _skyline = (ImageView) findViewById(R.id.HomeSkyline);

        _spinnerCategories = (ControlSpinner) findViewById(R.id.HomeCategory);
        _spinnerCategories.delegate = this;

        _spinnerOffer = (ControlSpinner) findViewById(R.id.HomeOffer);
        _spinnerOffer.delegate = this;

        _txtSuggest.setPadding(Utilities.TransformDpiToPixels(i), Utilities.TransformDpiToPixels(16), Utilities.TransformDpiToPixels(i), Utilities.TransformDpiToPixels(16));
        _txtSuggest.setTypeface(TypeFaceProvider.getTypeFace(getContext(), "Roboto-Light"));
        _txtSuggest.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), Suggest.class);
                // The context must be an Activity; the Suggest result returns to that activity's
                // onActivityResult with this request code.
                intent.putExtra("params", _params);
                ((Activity) getContext()).startActivityForResult(intent, 1891);
            }
        });
    }

    /**
     * Metodo que se encarga de cambiar valores en el control al cambiar de categoria, oferta
     */
    private void ChangeCategoryOrOffer(String TypeID, String OfferID) {
        boolean find = false;
        int i = 0;

        // Each value on the outgoing set is blanked, so a set left behind starts empty if it is
        // selected again later.
        if (_params != null)
            for (Parameter param : _params.getListParameters()) {
                param.setValueSelected("");
                param.setValueDescriptionSelected("");
            }

        // Linear scan for the first shared set matching both ids. If none matches, _params stays
        // the old, now cleared set and is refilled with the new ids.
        while (!find && i < ParametersSearchShared.getInstance().getParameters().getParameters().size()) {
            ParametersBuildingTypeOfferType p = ParametersSearchShared.getInstance().getParameters().getParameters().get(i);
            if (p.getBuildingTypeId().equals(TypeID)) {
                if (p.getOfferTypeId().equals(OfferID)) {
                    _params = p;
                    find = true;
                }
            }
            i++;
        }
        FillControlsFastSearch(TypeID, OfferID);
    }

    /**
     * Método que se encarga de rellenar los datos de cada control
     */
    private void FillControlsFastSearch(String CategotyId, String OfferTypeId) {
        // Parameters are dispatched by exact display name, so renamed parameters fall through
        // every branch and are left alone.
        for (Parameter item : _params.getListParameters()) {
            if (item.getParameterName().equals("Tipo de inmueble")) {
                _spinnerCategories.InitializeValues(item, CategotyId);
            } else if (item.getParameterName().equals("Oferta")) {
                _spinnerOffer.InitializeValues(item, OfferTypeId);
            } else if (item.getParameterName().equals("Periodicidad")) {
                item.setValueSelected("");
                item.setValueDescriptionSelected("");

                // Periodicity is reset for every offer and gets its default value only when the
                // offer id is "8".
                if(OfferTypeId.equals("8")){
                    item.setValueSelected(item.getValue());
                    item.setValueDescriptionSelected(item.getDefaultValue());
                }
            } else if (item.getParameterName().equals("Municipio, barrio...")) {
                // Cached suggest values are read, or defaults are used when none are cached.
                // UpdateSuggestText then copies SuggestTextVisualize into the first parameter and
                // saves again.
                SuggestValuesSelected values = ParametersSearch.getInstance().ReadCacheLastSearchSuggestValues(getContext(), "lastSearchSuggest.srv");
                if (values == null) {
                    values = new SuggestValuesSelected();
                    values.initializeValuesSelected();
                }
                ParametersSearch.getInstance().set_SuggestValuesSelect(values);
                UpdateSuggestText(values.SuggestTextVisualize);
                _txtSuggest.setText(values.SuggestTextVisualize);
            }
        }
    }

    @Override
    public void selectedItem(String parameterName, String value) {
        if (parameterName.equals("Tipo de inmueble")) {
            // A category change always resets the offer to "1"; for example, choosing category X
            // looks up the set whose ids are X and "1".
            ChangeCategoryOrOffer(value, "1");
        } else if (parameterName.equals("Oferta")) {
            // An offer change keeps the currently selected category and looks up the set for that
            // pair.
            ChangeCategoryOrOffer(_spinnerCategories.GetSelectedValue(), value);
        }
    }

    @Override
    public void search() {
        // The state is saved before the shared search parameters are reset. Those parameters are
        // then refilled from every parameter in _params.
        ParametersSearch.getInstance().SaveParametersLastSearch(getContext(), _params, "lastSearch.srv");
        ParametersSearch.getInstance().SaveSuggestLastSearch(getContext(), "lastSearchSuggest.srv");

        ParametersSearch.getInstance().InitializeParameters();
        for (Parameter item : _params.getListParameters()) {
            ParametersSearch.getInstance().FillParametersSearch(item);
        }

        // The suggest values are reloaded from the file written just above, falling back to
        // defaults if it cannot be read.
        SuggestValuesSelected values = ParametersSearch.getInstance().ReadCacheLastSearchSuggestValues(getContext(), "lastSearchSuggest.srv");
        if (values == null) {
            values = new SuggestValuesSelected();
            values.initializeValuesSelected();
        }
        ParametersSearch.getInstance().set_SuggestValuesSelect(values);

        // List here is the app's List activity class from the list package, not java.util.List.
        Intent intent = new Intent(getContext(), List.class);
        getContext().startActivity(intent);
    }
}
