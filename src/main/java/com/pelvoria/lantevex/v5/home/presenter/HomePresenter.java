/*
 * Drives the home screen. It checks the app version and stores server settings, and loads the
 * saved search filter into an in-memory FilterDomainModel. It updates that model as the user picks
 * a location or their own position, and turns it into a new persisted search before asking the
 * view to open the list. The filter field is the shared state: use-case callbacks replace it
 * through saveFilter, while the private lazy getter creates an empty model so reads and setters
 * never see null. The suggest text and the geo icon shown by the view come from that model.
 */
package com.pelvoria.lantevex.v5.home.presenter;

import android.content.Context;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.constants.ConstantsGPS;
import com.pelvoria.lantevex.v5.filter.domain.model.FilterDomainModel;
import com.pelvoria.lantevex.v5.filter.domain.usecase.GetFilterUseCase;
import com.pelvoria.lantevex.v5.filter.domain.usecase.ResetFilterUseCase;
import com.pelvoria.lantevex.v5.filter.domain.usecase.SaveFilterUseCase;
import com.pelvoria.lantevex.v5.filter.utilities.FilterGpsLocationSetter;
import com.pelvoria.lantevex.v5.filter.utilities.FilterLocationChecker;
import com.pelvoria.lantevex.v5.home.view.base.HomeView;
import com.pelvoria.lantevex.v5.map.data.MapLocalPreferences;
import com.zalsafen.lantevex.location.domain.model.BoundingBoxDomainModel;
import com.google.android.gms.maps.model.LatLng;
import com.zalsafen.lantevex.common.presenter.LantevexPresenter;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.Enums;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.UserGuestConstant;
import com.zalsafen.lantevex.core.base.utils.Constants;
import com.zalsafen.lantevex.core.base.utils.StringUtils;
import com.zalsafen.lantevex.core.checkVersion.domain.interactor.CheckVersion;
import com.zalsafen.lantevex.core.checkVersion.domain.model.ResultOfCheckVersion;

import java.util.ArrayList;
import java.util.List;

public class HomePresenter extends LantevexPresenter<HomeView> {

    private final Context context;
    private final GetFilterUseCase getFilterUseCase;
    private final MapLocalPreferences mapLocalPreferences;
    private final FilterGpsLocationSetter filterGpsLocationSetter;
    private final SaveFilterUseCase saveFilterUseCase;
    private final ResetFilterUseCase resetFilterUseCase;

    /**
     * Current search filter; may be null until a load or search, so internal code reads it through
     * getFilterDomainModel.
     */
    private FilterDomainModel filterDomainModel;
    private CheckVersion checkVersion;

    public HomePresenter(Context context, CheckVersion checkVersion, GetFilterUseCase getFilterUseCase, SaveFilterUseCase saveFilterUseCase, ResetFilterUseCase resetFilterUseCase, MapLocalPreferences mapLocalPreferences, FilterGpsLocationSetter filterGpsLocationSetter) {
        this.context = context;
        this.checkVersion = checkVersion;
        this.getFilterUseCase = getFilterUseCase;
        this.saveFilterUseCase = saveFilterUseCase;
        this.resetFilterUseCase = resetFilterUseCase;
        this.mapLocalPreferences = mapLocalPreferences;
        this.filterGpsLocationSetter = filterGpsLocationSetter;
    }

    public void checkVersion() {
        String app = Constants.getAppName();
        String currentVersionApp = Constants.CurrentVersionApp;

        executeUseCaseForSubscription(checkVersion.checkVersion(app, currentVersionApp), this::manipulateCheckVersionResult);
    }

    /**
     * An invalid version always shows the minimum-version dialog; a valid but outdated one shows
     * the update dialog only when the stored date check allows it. Settings are saved in every
     * case.
     */
    final void manipulateCheckVersionResult(ResultOfCheckVersion resultOfCheckVersion){
        if (resultOfCheckVersion.isVersionIsValid()) {

            if (!resultOfCheckVersion.isIsLastVersion()) {
                if (UserGuestConstant.getDiffDateValidateVersion(context)) {
                    getView().showDialogUpdateVersion();
                }
            }
        } else {
            getView().showDialogMinVersion();
        }

        saveSettings(resultOfCheckVersion);
    }

    private void saveSettings(ResultOfCheckVersion resultOfCheckVersion) {
        String settings = resultOfCheckVersion.getSettings();

        // Null or empty settings leave the previously stored settings untouched.
        if ((settings != null) && (!settings.isEmpty())) {
            // On any device type other than mobile, the "products=sms" entry is rewritten to
            // "products=wallet" before storing.
            if (!(context.getResources().getInteger(R.integer.DeviceType) == Enums.DeviceType.mobile.getDeviceType())) {
                settings = settings.replace("products=sms", "products=wallet");
            }

            UserGuestConstant.setSettings(context, settings);
        }
    }

    public void resetSearch() {
        resetFilterUseCase.resetFilter();

        resetFilter();
    }

    /**
     * setLocationFilterValues reads from the current model, so it must run before the field is
     * replaced by the new one.
     */
    private void resetFilter() {
        FilterDomainModel newFilterDomainModel = new FilterDomainModel();
        setLocationFilterValues(newFilterDomainModel);
        filterDomainModel = newFilterDomainModel;
    }

    /**
     * The polygon, bounding box and locations are captured first because resetSearch replaces the
     * model and resets the persisted filter. After that the new search keeps the old location and
     * adds the chosen offer and purchase types. The filter is saved and the property counter reset
     * to 0 before the list opens.
     */
    public void search(String offerTypeSelected, boolean newHome) {
        List<LatLng> lastPolygon = getFilterDomainModel().getPolygon();
        BoundingBoxDomainModel lastMapBoundingBox = getFilterDomainModel().getMapBoundingBox();
        String lastLocations = getFilterDomainModel().getLocations();

        resetSearch();

        setLastMapBoundingBox(lastMapBoundingBox, lastLocations);
        setLastPolygon(lastPolygon);
        setOfferTypeId(offerTypeSelected);
        setPurchaseTypeId(newHome);

        // With no suggested location, the search falls back to the fixed Spain coordinates at zoom
        // 12.5.
        if (!FilterLocationChecker.thereIsSuggestValue(getFilterDomainModel())) {
            setSpainLocation();
        }

        saveFilterUseCase.saveFilter(getFilterDomainModel());
        mapLocalPreferences.setLastPropertyCounter(0);

        getView().openList();
    }

    private void setSpainLocation() {
        String latitude = String.valueOf(ConstantsGPS.SPAIN_LATLNG.latitude);
        String longitude = String.valueOf(ConstantsGPS.SPAIN_LATLNG.longitude);
        String zoom = String.valueOf(12.5f);

        getFilterDomainModel().setLatitude(latitude);
        getFilterDomainModel().setLongitude(longitude);
        getFilterDomainModel().setZoom(zoom);
    }

    private void setPurchaseTypeId(boolean newHome) {
        // true gives purchase type "1", false gives "2".
        getFilterDomainModel().setPurchaseTypeId(newHome? "1" : "2");
    }

    private void setOfferTypeId(String offerTypeSelected) {
        getFilterDomainModel().setOfferTypeId(offerTypeSelected);
    }

    private void setLastPolygon(List<LatLng> lastPolygon) {
        // A null or empty previous polygon leaves the new model's polygon as created.
        if (null != lastPolygon && !lastPolygon.isEmpty()){
            getFilterDomainModel().setPolygon(lastPolygon);
        }
    }

    private void setLastMapBoundingBox(BoundingBoxDomainModel lastMapBoundingBox, String lastLocations) {
        // The previous map box is restored only when there were no named locations and the box
        // reports itself valid.
        if (StringUtils.isEmpty(lastLocations) && null != lastMapBoundingBox) {
            if (lastMapBoundingBox.isBoundingBoxValid()){
                getFilterDomainModel().setMapBoundingBox(lastMapBoundingBox);
            }
        }
    }

    /**
     * Copies the location fields into the fresh model but forces radius "2000" and zoom "16"; the
     * polygon is not copied.
     */
    private void setLocationFilterValues(FilterDomainModel newFilterDomainModel) {
        newFilterDomainModel.setRadial(getFilterDomainModel().isRadial());
        newFilterDomainModel.setLongitude(getFilterDomainModel().getLongitude());
        newFilterDomainModel.setLatitude(getFilterDomainModel().getLatitude());
        newFilterDomainModel.setSuggestText(getFilterDomainModel().getSuggestText());
        newFilterDomainModel.setLocations(getFilterDomainModel().getLocations());
        newFilterDomainModel.setText(getFilterDomainModel().getText());
        newFilterDomainModel.setMapBoundingBox(getFilterDomainModel().getMapBoundingBox());
        newFilterDomainModel.setRadius(String.valueOf(2000));
        newFilterDomainModel.setZoom(String.valueOf(16));
    }

    public void reInitSearch() {
        // Replaces the in-memory filter with the stored one before the view starts the fast
        // search.
        executeUseCaseForSubscription(getFilterUseCase.getFilter(), filterDomainModel -> {
            saveFilter(filterDomainModel);
            getView().initFastSearch();
        });
    }

    public void checkLastSearch(boolean redirect) {
        // After loading, the view learns whether a last search exists, gets the suggest text and
        // geo icon, and is redirected only when asked.
        executeUseCaseForSubscription(getFilterUseCase.getFilter(),  filterDomainModel -> {
            saveFilter(filterDomainModel);
            getView().addLastSearchNavigation(getFilterDomainModel().isLastSearch());
            updateGeoLocation();
            if (redirect) {
                getView().redirect();
            }
        });
    }

    public void updateGeoLocation(){
        getView().updateSuggestText(getFilterDomainModel().getSuggestText());
        updateGeoIcon();
    }

    public void updateView() {
        executeUseCaseForSubscription(getFilterUseCase.getFilter(),  filterDomainModel -> {
            saveFilter(filterDomainModel);
            getView().updateSuggestText(filterDomainModel.getSuggestText());
            updateGeoIcon();
        });
    }

    public void saveFilter(FilterDomainModel aFilterDomainModel) {
        filterDomainModel = aFilterDomainModel;
    }

    public void setMyLocationSearch(){
        // Stores whatever model the GPS setter returns as the new current filter.
        saveFilter(filterGpsLocationSetter.setFiltersGpsLocation(filterDomainModel));
    }

    public void resetMyLocationSearch(){
        saveFilter(filterGpsLocationSetter.resetFiltersGpsLocation(filterDomainModel));
    }

    public void changeLocationSelected(FilterDomainModel newFilterDomainModel){
        updateFiltersDomainModel(newFilterDomainModel.isRadial(), newFilterDomainModel.getLongitude(), newFilterDomainModel.getLatitude(),
                newFilterDomainModel.getSuggestText(), newFilterDomainModel.getText(), newFilterDomainModel.getLocations(), newFilterDomainModel.getRadius(), newFilterDomainModel.getZoom());
    }

    private void updateFiltersDomainModel(boolean isMyLocation, String longitude, String latitude, String suggestText, String text, String locations, String radius, String zoom){
        getFilterDomainModel().setRadial(isMyLocation);
        getFilterDomainModel().setLongitude(longitude);
        getFilterDomainModel().setLatitude(latitude);
        getFilterDomainModel().setSuggestText(suggestText);
        getFilterDomainModel().setText(text);
        getFilterDomainModel().setLocations(locations);
        // String.valueOf turns a null radius or zoom into the text "null".
        getFilterDomainModel().setRadius(String.valueOf(radius));
        getFilterDomainModel().setZoom(String.valueOf(zoom));
        // Picking a location clears any map box and drawn polygon, so the new place alone defines
        // the area.
        getFilterDomainModel().setMapBoundingBox(BoundingBoxDomainModel.Companion.any());
        getFilterDomainModel().setPolygon(new ArrayList<>());
    }

    public void updateGeoIcon(){
        // The radial flag marks a search around the user's position, shown as a pressed geo icon.
        if (getFilterDomainModel().isRadial()){
            getView().pressGeoIcon();
        }else{
            getView().releaseGeoIcon();
        }
    }

    public void deleteLastMapLocalPreferences(){
        mapLocalPreferences.clearPreferences();
    }

    private FilterDomainModel getFilterDomainModel() {
        if(filterDomainModel == null) {
            filterDomainModel = new FilterDomainModel();
        }
        return filterDomainModel;
    }

    public boolean isMyPositionSelected(){
        return getFilterDomainModel().isRadial();
    }
}
