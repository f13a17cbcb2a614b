/*
 * Declares what a map screen's view must do for its presenter: set the first map position, move
 * the camera to bounds, draw, clear and delete a search polygon, remove all points, show or hide
 * polygon messages, report tracking, show the total of properties and supply the visible suggest
 * text. It builds on the shared loading view contract with data type T.
 */
package com.pelvoria.lantevex.v5.map.view;

import com.pelvoria.lantevex.v5.map.view.model.MapPositionViewModel;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.zalsafen.lantevex.common.presenter.LantevexPresenter;

import java.util.List;

public interface MapView<T> extends LantevexPresenter.LoadingLantevexView<T> {

    void initMapPosition(MapPositionViewModel initMapParams);

    void moveCameraToPosition(LatLngBounds boundsZoom);

    void showMessagePolygonIsNotVisible();

    void onDeletePolygonClick(MapPositionViewModel mapPositionViewModel);

    void showMessagePolygonalNoData();

    void hideMessagePolygonIsNotVisible();

    void sendTrackerMap(String sendTrack);

    void drawPolygonInMap(boolean showanim, List<LatLng> latLngList);

    void clearPolygon();

    void removeAllPoints();

    void renderTotalOfProperties(int annonsNumber);

    String getVisibleSuggestText();
}
