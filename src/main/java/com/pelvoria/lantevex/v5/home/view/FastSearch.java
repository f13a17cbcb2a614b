/*
 * A home-screen search bar that keeps an offer type (sale, rent or shared) and a new-purchase
 * switch in step with one ParametersBuildingTypeOfferType entry taken from the
 * ParametersSearchShared singleton. Each offer button press or switch change updates the buttons'
 * look, then calls changeCategoryOrOffer, which clears the old entry's values, picks the entry
 * matching the category and offer ids, and writes those ids into it. Tapping the suggest text
 * opens Suggest with that entry, and the location icon either uses the stored ConstantsGPS fix or
 * shows a GPS dialog. A FastSearchListener must be set before the location or search buttons are
 * used, because both call it directly.
 */
package com.pelvoria.lantevex.v5.home.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.commoncomponents.DialogActiveGPS;
import com.pelvoria.lantevex.v3.constants.ConstantsGPS;
import com.pelvoria.lantevex.v3.objects.ParametersSearchShared;
import com.pelvoria.lantevex.v3.suggest.Suggest;
import com.pelvoria.lantevex.v3.suggest.SuggestValuesSelected;
import com.pelvoria.lantevex.v3.utilities.Pantalla;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.objects.Parameter;
import com.pelvoria.lantevex.v3.ws.objects.ParametersBuildingTypeOfferType;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;
import com.zalsafen.lantevex.core.base.utils.view.SizeReady;

public class FastSearch extends LinearLayout {

    /**
     * Offer ids are compared with getOfferTypeId() of the shared entries; rent is the default
     * selection.
     */
    private static final String OFFER_RENT_ID = "3";
    private static final String OFFER_SALE_ID = "1";
    private static final String OFFER_SHARE_ID = "5";
    /**
     * Category ids are compared with getBuildingTypeId(); the switch chooses between these two.
     */
    private static final String PROPERTY_NEW_PURCHASE_ID = "2_1";
    private static final String PROPERTY_HOME_ID = "2_2";
    /**
     * Matched against getParameterName() in fillControlsFastSearch to find the parameters whose
     * value is set.
     */
    private static final String CATEGORY_NAME = "Tipo de inmueble";
    private static final String OFFER_NAME = "Oferta";
    private static final String PERIODICITY_NAME = "Periodicidad";

    @Bind(R.id.HomeSuggest) TextView txtSuggest;
    @Bind(R.id.btnOfferTypeSend) Button btnOfferTypeSend;
    @Bind(R.id.btnOfferTypeRent) Button btnOfferTypeRent;
    @Bind(R.id.btnOfferTypeShared) Button btnOfferTypeShared;
    @Bind(R.id.btnMyLocation) ImageView btnMyLocation;
    @Bind(R.id.HomeSwitchNewPurcahse) SwitchCompat switchNewPurchase;
    @Bind(R.id.btnSearchText) TextView btnSearchText;

    /**
     * Entry from the shared parameter list that is currently selected; its Parameter values are
     * changed in place. Stays null until changeCategoryOrOffer first finds a match.
     */
    private ParametersBuildingTypeOfferType params;
    private FastSearchListener fastSearchListener;
    /**
     * Starts as rent so it matches the rent button that createLayout marks as selected.
     */
    private String offerTypeSelected = OFFER_RENT_ID;

    /**
     * The layout is inflated and bound here, so the views can be used right after construction,
     * but params stays empty until fillData or an offer button loads it.
     */
    public FastSearch(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        createLayout();
    }

    /**
     * Rent is selected first so params is loaded. Unchecking the switch calls onChecked only when
     * it was checked, and that call reloads params for the home category.
     */
    public void fillData() {
        selectOfferTypeRent();
        switchNewPurchase.setChecked(false);
    }

    public void pressGeoIcon() {
        btnMyLocation.setImageResource(R.drawable.geo_icon_pressed);
    }

    public void releaseGeoIcon() {
        btnMyLocation.setImageResource(R.drawable.geo_icon);
    }

    /**
     * Inflating with attachToRoot true makes this LinearLayout the parent, so
     * ButterKnife.bind(this) can find the ids; the bind must come after the inflate.
     */
    private void createLayout() {
        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.fast_search, this, true);
        ButterKnife.bind(this);
        btnOfferTypeSend.setSelected(false);
        btnOfferTypeRent.setSelected(true);
        btnOfferTypeShared.setSelected(false);

        // The result comes back to the hosting Activity, not to this view, so the context must be
        // an Activity for this cast to work.
        txtSuggest.setOnClickListener(v -> {
            final Intent intentSuggest = new Intent(getContext(), Suggest.class);
            intentSuggest.putExtra("params", params);
            ((Activity) getContext()).startActivityForResult(intentSuggest, 1891);
        });

        // Only in landscape is the search button stretched to the container's height.
        if (Pantalla.getInstance().isOrientationLandscape(getContext())) {
            setButtonSearchHight();
        }

        btnSearchText.setText(btnSearchText.getText().toString().toUpperCase());
    }

    private void setButtonSearchHight() {
        final View fastSerachContainer = findViewById(R.id.fastSearchContainer);
        // Match the search button height to the container once it has been measured
        SizeReady.executeOnReady(fastSerachContainer, view -> {
            // The cast requires btnSearch to sit directly inside a RelativeLayout.
            final RelativeLayout.LayoutParams paramsLayout = (RelativeLayout.LayoutParams) findViewById(R.id.btnSearch).getLayoutParams();
            paramsLayout.height = view.getHeight();
            findViewById(R.id.btnSearch).setLayoutParams(paramsLayout);
        });
    }

    /**
     * Clears every value of the old entry, builds the shared structure if it is missing, then
     * takes the first entry whose building and offer ids both match. If nothing matches, params
     * stays the old entry, now cleared. Example: switch off plus rent gives category 2_2 and offer
     * 3, so the first entry with those two ids becomes params.
     */
    private void changeCategoryOrOffer(final String categotyId, final String offerTypeId) {
        boolean found = false;
        int i = 0;
        if (params != null) {
            for (final Parameter param : params.getListParameters()) {
                param.setValueSelected("");
                param.setValueDescriptionSelected("");
            }
        }

        if (ParametersSearchShared.getInstance().getParameters() == null ||
                ParametersSearchShared.getInstance().getParameters().getParameters() == null) {
            // The shared structure is filled lazily, on the first lookup that finds it empty.
            Utilities.FillParametersStructure(getContext());

        }
        // The loop stops at the first match, so later duplicates are never used.
        while ((!found) && (i < ParametersSearchShared.getInstance().getParameters().getParameters().size())) {
            final ParametersBuildingTypeOfferType param = ParametersSearchShared.getInstance().getParameters().getParameters().get(i);
            if (param.getBuildingTypeId().equals(categotyId) && (param.getOfferTypeId().equals(offerTypeId))) {
                params = param;
                found = true;
            }
            i++;
        }

        fillControlsFastSearch(categotyId, offerTypeId);
    }

    /**
     * Only the category, offer and periodicity parameters are set; the entry's other parameters
     * keep whatever values they already hold.
     */
    private void fillControlsFastSearch(final String categotyId, final String offerTypeId) {
        for (final Parameter param : params.getListParameters()) {
            if (param.getParameterName().equals(CATEGORY_NAME)) {
                param.setValueSelected(categotyId);
                param.setValueDescriptionSelected("");

            } else if (param.getParameterName().equals(OFFER_NAME)) {
                param.setValueSelected(offerTypeId);
                param.setValueDescriptionSelected("");

            } else if (param.getParameterName().equals(PERIODICITY_NAME)) {
                param.setValueSelected("");
                param.setValueDescriptionSelected("");

            }

        }
    }

    @OnClick(R.id.btnOfferTypeSend)
    public void selectOfferTypeSale() {
        setStateOfferTypeSale();
    }

    /**
     * All three setState methods follow the same order: set the selected flags and backgrounds,
     * reload params with the switch's category, then record the offer.
     */
    private void setStateOfferTypeSale() {
        btnOfferTypeSend.setSelected(true);
        btnOfferTypeRent.setSelected(false);
        btnOfferTypeShared.setSelected(false);
        btnOfferTypeRent.setBackgroundResource(R.drawable.home_button_background_left);
        btnOfferTypeSend.setBackgroundResource(R.drawable.gradient_button_pressed);
        btnOfferTypeShared.setBackgroundResource(R.drawable.home_button_background_right);
        changeCategoryOrOffer(getSelectedCategoryId(), OFFER_SALE_ID);
        offerTypeSelected = OFFER_SALE_ID;
    }

    @OnClick(R.id.btnOfferTypeRent)
    public void selectOfferTypeRent() {
        setStateOfferTypeRent();
    }

    private void setStateOfferTypeRent() {
        btnOfferTypeSend.setSelected(false);
        btnOfferTypeRent.setSelected(true);
        btnOfferTypeShared.setSelected(false);
        btnOfferTypeRent.setBackgroundResource(R.drawable.gradient_button_pressed);
        btnOfferTypeSend.setBackgroundResource(R.drawable.home_button_background);
        btnOfferTypeShared.setBackgroundResource(R.drawable.home_button_background_right);
        changeCategoryOrOffer(getSelectedCategoryId(), OFFER_RENT_ID);
        offerTypeSelected = OFFER_RENT_ID;
    }

    @OnClick(R.id.btnOfferTypeShared)
    public void selectOfferTypeShared() {
        setStateOfferTypeShare();
    }

    private void setStateOfferTypeShare() {
        btnOfferTypeSend.setSelected(false);
        btnOfferTypeRent.setSelected(false);
        btnOfferTypeShared.setSelected(true);
        btnOfferTypeRent.setBackgroundResource(R.drawable.home_button_background_left);
        btnOfferTypeSend.setBackgroundResource(R.drawable.home_button_background);
        btnOfferTypeShared.setBackgroundResource(R.drawable.gradient_button_pressed);
        changeCategoryOrOffer(getSelectedCategoryId(), OFFER_SHARE_ID);
        offerTypeSelected = OFFER_SHARE_ID;
    }

    @OnClick(R.id.btnMyLocation)
    public void selectMyLocation() {
        Track.sendTrackerClick(getContext(), "c_homepage_search_my_position");
        // Works as a toggle. If the listener reports my position as active, it is switched off and
        // the suggest text is cleared.
        if (fastSearchListener.isMyPositionSelected()) {
            fastSearchListener.setMyLocationSearch(false);
            releaseGeoIcon();
            updateSuggestText("");
        } else {
            // The stored fix is used only when the GPS dialog flag is off and the coordinates are
            // not both zero, so latitude 0 with longitude 0 counts as no fix and opens the dialog.
            if (!ConstantsGPS.ShowGPSDialog && (ConstantsGPS.getLatitude() != 0 || ConstantsGPS.getLongitude() != 0)) {
                final SuggestValuesSelected newSuggestValues = new SuggestValuesSelected();
                newSuggestValues.SuggestX = ConstantsGPS.getLongitude();
                newSuggestValues.SuggestY = ConstantsGPS.getLatitude();
                newSuggestValues.SuggestZoom = 16;
                newSuggestValues.SuggestRadius = 1;
                newSuggestValues.SuggestLocationsCode = "";
                newSuggestValues.SuggestText = "";
                newSuggestValues.SuggestIsPoi = true;
                final String description;
                // An empty location description falls back to the SuggestGPS string for the text
                // that is shown.
                if (ConstantsGPS.getLocationDescription().equals("")) {
                    description = getResources().getString(R.string.SuggestGPS);
                } else {
                    description = ConstantsGPS.getLocationDescription();
                }
                newSuggestValues.SuggestTextVisualize = description;
                newSuggestValues.isMyPosition = true;
                pressGeoIcon();
                updateSuggestText(description);
                fastSearchListener.setMyLocationSearch(true);
            } else {
                final DialogActiveGPS activeGPS = new DialogActiveGPS(getContext());
                activeGPS.show();
            }
        }
    }

    private String getSelectedCategoryId() {
        // Checked gives 2_1 (new purchase), unchecked gives 2_2.
        return switchNewPurchase.isChecked() ? PROPERTY_NEW_PURCHASE_ID : PROPERTY_HOME_ID;
    }

    private boolean isNewHome() {
        return switchNewPurchase.isChecked();
    }

    public void updateSuggestText(String description) {
        // Calling fillData first makes sure a params entry exists, but it also resets the offer to
        // rent and turns the switch off.
        if (params == null) {
            fillData();
        }
        txtSuggest.setText(description);

    }

    @OnClick(R.id.btnSearch)
    public void search() {
        Track.sendTrackerClick(getContext(), "c_homepage_search");
        // Sends the recorded offer id and the switch state, not the params entry.
        fastSearchListener.search(offerTypeSelected, isNewHome());
    }

    /**
     * A shared selection is moved to rent first, whatever the new state. Example: shared selected
     * and switch turned on runs setStateOfferTypeRent, which loads 2_1 with 3, and then
     * disabledButtonShared reloads 2_1 with 3 again.
     */
    @OnCheckedChanged(R.id.HomeSwitchNewPurcahse)
    void onChecked(boolean checked) {
        if (offerTypeSelected.equals(OFFER_SHARE_ID)) {
            setStateOfferTypeRent();
        }
        if (checked) {
            disabledButtonShared();
        } else {
            enabledButtonShared();
        }
    }

    private void enabledButtonShared() {
        setStateButtonShared(true, R.color.blue, PROPERTY_HOME_ID, offerTypeSelected);
    }

    private void disabledButtonShared() {
        setStateButtonShared(false, R.color.lightPrimaryColor, PROPERTY_NEW_PURCHASE_ID, offerTypeSelected);
    }

    /**
     * Sets whether the shared button is enabled and its text color, then reloads params for the
     * given category with the current offer.
     */
    private void setStateButtonShared(boolean enabled, int color, String category, String offerType) {
        btnOfferTypeShared.setEnabled(enabled);
        btnOfferTypeShared.setTextColor(ContextCompat.getColor(getContext(), color));
        changeCategoryOrOffer(category, offerType);

    }


    public void setFastSearchListener(final FastSearchListener fastSearchListener) {
        this.fastSearchListener = fastSearchListener;
    }

    /**
     * The host keeps the my-position state, and this view only asks for it and toggles it.
     */
    public interface FastSearchListener {

        boolean isMyPositionSelected();

        void setMyLocationSearch(final boolean isMyLocationSearch);

        void search(String offerTypeId, boolean propertyIsNew);
    }
}
