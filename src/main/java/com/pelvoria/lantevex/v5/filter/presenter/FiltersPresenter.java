package com.pelvoria.lantevex.v5.filter.presenter;

import android.app.Activity;

import com.pelvoria.lantevex.v5.filter.domain.model.FilterDomainModel;
import com.pelvoria.lantevex.v5.filter.domain.usecase.GetFilterUseCase;
import com.pelvoria.lantevex.v5.filter.view.FiltersView;
import com.pelvoria.lantevex.v5.map.data.MapLocalPreferences;
import com.zalsafen.lantevex.location.domain.model.BoundingBoxDomainModel;
import com.pelvoria.lantevex.v5.map.domain.model.mapper.LatLngMapper;
import com.google.android.gms.maps.model.LatLng;
import com.oblera.formbuilder.entities.Field;
import com.oblera.formbuilder.presenters.FormBuilderPresenter;
import com.oblera.formbuilder.usecases.DoGetFormPage;
import com.oblera.formbuilder.usecases.DoLoad;
import com.oblera.formbuilder.usecases.DoSaveFormStatus;
import com.oblera.formbuilder.usecases.DoSetFieldValue;
import com.oblera.formbuilder.usecases.DoSubmit;
import com.oblera.formbuilder.views.FormViewInterface;
import com.zalsafen.lantevex.navigation.properties.MapListNavigation;

import org.koin.java.KoinJavaComponent;

import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Scheduler;

public class FiltersPresenter<T> extends FormBuilderPresenter<T> {

    /**
     * Held once so stop() can restore the same instance. Calls made before setView or after stop
     * land here instead of on a real view.
     */
    private final FiltersView filtersNullView = new FiltersView.NullView();
    private FiltersView filtersView = filtersNullView;
    private final GetFilterUseCase getFilterUseCase;
    private final MapLocalPreferences mapLocalPreferences;
    private final LatLngMapper latLngMapper;

    public FiltersPresenter(DoLoad doLoad,
                            DoSubmit<T> doSubmit,
                            DoSetFieldValue doSetFieldValue,
                            DoSaveFormStatus doSaveFormStatus,
                            DoGetFormPage doGetFormPage,
                            GetFilterUseCase getFilterUseCase,
                            MapLocalPreferences mapLocalPreferences,
                            LatLngMapper latLngMapper) {

        super(doLoad, doSubmit, doSetFieldValue, doGetFormPage, doSaveFormStatus);
        this.getFilterUseCase = getFilterUseCase;
        this.mapLocalPreferences = mapLocalPreferences;
        this.latLngMapper = latLngMapper;
    }

    public FiltersPresenter(DoLoad doLoad,
                            DoSubmit<T> doSubmit,
                            DoSetFieldValue doSetFieldValue,
                            DoSaveFormStatus doSaveFormStatus,
                            DoGetFormPage doGetFormPage,
                            GetFilterUseCase getFilterUseCase,
                            MapLocalPreferences mapLocalPreferences,
                            LatLngMapper latLngMapper,
                            Scheduler subscribeOn,
                            Scheduler observableOn) {

        // The schedulers reach the base class in the order observableOn, subscribeOn, the reverse
        // of this constructor's parameters. The argument before doSaveFormStatus is null.
        super(observableOn, subscribeOn, doLoad, doSubmit, doSetFieldValue, doGetFormPage, null, doSaveFormStatus);
        this.getFilterUseCase = getFilterUseCase;
        this.mapLocalPreferences = mapLocalPreferences;
        this.latLngMapper = latLngMapper;
    }

    @Override
    public void setView(FormViewInterface view) {
        super.setView(view);
        // The base class accepts any FormViewInterface, but only a FiltersView replaces
        // filtersView. Otherwise the previous reference, such as the null view, stays in place.
        if (view instanceof  FiltersView) {
            filtersView = (FiltersView) view;
        }
    }

    @Override
    public void stop() {
        super.stop();
        // Dropping back to the null view keeps later loadLocationActivity calls from reaching a
        // stopped view.
        filtersView = filtersNullView;
    }

    public void loadLocationActivity() {
        filtersView.loadLocationActivity();
    }

    public void setLocalizationValues (FilterDomainModel filterDomainModel) {
        setLocationValue(filterDomainModel.getSuggestText());
        setTextValue(filterDomainModel.getText());
        // The radial flag is stored as text, so true becomes "true" in my_position.
        setPositionValue(String.valueOf(filterDomainModel.isRadial()));
        setLatitudeValue(filterDomainModel.getLatitude());
        setLongitudeValue(filterDomainModel.getLongitude());
        setZoomValue(filterDomainModel.getZoom());
        setLocationsValue(filterDomainModel.getLocations());
        setMapBoundingBoxValue(filterDomainModel.getMapBoundingBox());
        // The polygon text comes from latLngMapper and the bounding-box text from its toString, so
        // those two conversions decide the stored format.
        setMapPolygon(filterDomainModel.getPolygon());
    }

    public void navigateToMapOrList(Activity activity){

        // MapListNavigation is fetched from Koin at call time rather than injected, then started
        // from the given activity.
        MapListNavigation mapListNavigation = KoinJavaComponent.get(MapListNavigation.class);
        mapListNavigation.startFrom(activity);
    }

    private void setMapPolygon (List<LatLng> polygon) {
        setFieldValue("polygon", latLngMapper.call(polygon));
    }

    private void setMapBoundingBoxValue(BoundingBoxDomainModel boundingBoxDomainModel) {
        // The bounding box must be non-null here, since calling toString on null throws.
        setFieldValue("boundingbox", boundingBoxDomainModel.toString());
    }

    public void deleteLastMapLocalPreferences() {
        mapLocalPreferences.clearPreferences();
    }

    private void setLocationValue(String locationValue) {
        setFieldValue("location", locationValue);
    }

    private void setTextValue(String textValue) {
        setFieldValue("location_text", textValue);
    }

    private void setPositionValue(String positionValue) {
        setFieldValue("my_position", positionValue);
    }

    /**
     * Longitude goes to the form's x field and latitude, below, to its y field.
     */
    private void setLongitudeValue(String longitude) {
        setFieldValue("location_x", longitude);
    }

    private void setLatitudeValue(String latitude) {
        setFieldValue("location_y", latitude);
    }

    private void setZoomValue(String zoom) {
        setFieldValue("location_zoom", zoom);
    }

    private void setLocationsValue(String locations) {
        setFieldValue("locations", locations);
    }

    private void setFieldValue(String fieldName, String fieldValue) {
        // Names absent from the form are ignored, so a form without a polygon field simply drops
        // setMapPolygon's value. Fields that are present go through the base class's
        // setValueField.
        Map<String, Field> fields = getForm().getFieldsMap();
        if (fields.containsKey(fieldName)) {
            Field fieldExtraData = fields.get(fieldName);
            setValueField(fieldExtraData, fieldValue);
        }
    }

}
