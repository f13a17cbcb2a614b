/*
 * Turns a shape the user drew on screen into a convex polygon on the map and keeps its coordinates
 * in MapPolygonHandler. drawnOfPolygonFinished sends the screen points to the convex use case on
 * the subscribe scheduler. It then converts the result to LatLng through the bound map view,
 * closes the ring, stores it and draws it with a delete position at the northernmost vertex.
 * Finally it fits the camera to the polygon's bounding box. bindView must come before any drawing,
 * because conversion and drawing both go through mapView, and stop cancels a pending convex
 * computation.
 */
package com.pelvoria.lantevex.v5.map.presenter;

import android.graphics.Point;
import android.support.annotation.NonNull;

import com.zalsafen.lantevex.location.domain.model.BoundingBoxDomainModel;
import com.pelvoria.lantevex.v5.map.domain.model.PointPolygonConvexDomainModel;
import com.pelvoria.lantevex.v5.map.domain.model.PolygonConvexDomainModel;
import com.pelvoria.lantevex.v5.map.domain.usecase.GetPolygonConvexUseCase;
import com.pelvoria.lantevex.v5.map.domain.usecase.PolygonalSearchUseCase;
import com.pelvoria.lantevex.v5.map.utilities.MapPolygonHandler;
import com.pelvoria.lantevex.v5.map.view.LantevexMap;
import com.pelvoria.lantevex.v5.map.view.model.MapPositionViewModel;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.zalsafen.lantevex.common.presenter.LantevexPresenter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LantevexMapPresenter extends LantevexPresenter {

    private final GetPolygonConvexUseCase getPolygonConvexUseCase;
    private final PolygonalSearchUseCase polygonalSearchUseCase;
    private final MapPolygonHandler mapPolygonHandler;

    private Scheduler subscribeOn;
    private Scheduler observableOn;

    private LantevexMap mapView;
    /**
     * Holds the subscription from the most recent drawnOfPolygonFinished call so that stop can
     * cancel it.
     */
    private Subscription getPolygonConvexSubscription;

    public LantevexMapPresenter(GetPolygonConvexUseCase getPolygonConvexUseCase,
                                PolygonalSearchUseCase polygonalSearchUseCase, MapPolygonHandler mapPolygonHandler) {

        this.getPolygonConvexUseCase = getPolygonConvexUseCase;
        this.polygonalSearchUseCase = polygonalSearchUseCase;
        this.mapPolygonHandler = mapPolygonHandler;

        subscribeOn = Schedulers.io();
        observableOn = AndroidSchedulers.mainThread();
    }

    /**
     * Takes the schedulers as arguments and also passes them to the superclass, whereas the first
     * constructor fixes io and the main thread and calls the no-argument superclass constructor.
     */
    public LantevexMapPresenter(Scheduler subscribeOn, Scheduler observableOn,
                         GetPolygonConvexUseCase getPolygonConvexUseCase,
                         PolygonalSearchUseCase polygonalSearchUseCase, MapPolygonHandler mapPolygonHandler) {
        super(subscribeOn, observableOn);
        this.subscribeOn = subscribeOn;
        this.observableOn = observableOn;
        this.getPolygonConvexUseCase = getPolygonConvexUseCase;
        this.polygonalSearchUseCase = polygonalSearchUseCase;
        this.mapPolygonHandler = mapPolygonHandler;
    }

    public void bindView(LantevexMap lantevexMap) {
        this.mapView = lantevexMap;
    }

    @Override
    public void stop() {
        super.stop();
        if (getPolygonConvexSubscription != null) {
            getPolygonConvexSubscription.unsubscribe();
        }
    }

    public void drawnOfPolygonFinished(List<Point> polygonCoordinates) {
        Observable<PolygonConvexDomainModel> polygonConvex =
                getPolygonConvexUseCase.getPolygonConvex(polygonCoordinates);

        // subscribeOn applies to the source wherever it sits in the chain, so the use case runs on
        // subscribeOn and results still arrive on observableOn, even though observeOn is written
        // first.
        getPolygonConvexSubscription = polygonConvex.
                observeOn(observableOn).
                subscribeOn(subscribeOn).
                subscribe(polygonConvexDomainModel -> {
                    List<LatLng> geoPointsFromPolygonConvexCoordinates = getGeoPointsFromPolygonConvexCoordinates
                            (polygonConvexDomainModel.getPointsCoordinates());
                    // The handler receives the closed ring, so getPolygonCoordinates returns it
                    // with the first point repeated at the end.
                    mapPolygonHandler.initCoordinates(geoPointsFromPolygonConvexCoordinates);
                    // Passing true recenters the camera on the newly computed polygon.
                    drawPolygonInMap(true, geoPointsFromPolygonConvexCoordinates);
                }, throwable -> {
                    // Errors while computing the convex polygon are ignored
                });
    }

    public List<LatLng> getPolygonCoordinates() {
        return mapPolygonHandler.getPolygonMapCoordinates();
    }

    public void clearPolygonCoordinates() {
        mapPolygonHandler.clearPolygon();
    }

    public void setPolygonCoordinates(List<LatLng> polygonMapCoordinates) {
        mapPolygonHandler.initCoordinates(polygonMapCoordinates);
    }

    /**
     * Chooses the vertex with the greatest latitude as the delete position, and the strict
     * comparison keeps the earliest one on ties. For example, (1,5), (3,2), (3,8) gives (3,2). An
     * empty list yields MapPositionViewModel.INVALID_LATLNG instead of failing on get(0).
     */
    private LatLng getDeletePolygonPosition(List<LatLng> geoPointsFromPolygonConvexCoordinates) {
        LatLng latLngResult = MapPositionViewModel.INVALID_LATLNG;
        if (!geoPointsFromPolygonConvexCoordinates.isEmpty()) {
            latLngResult = geoPointsFromPolygonConvexCoordinates.get(0);
            for (LatLng latLng : geoPointsFromPolygonConvexCoordinates) {
                if (latLng.latitude > latLngResult.latitude) {
                    latLngResult = latLng;
                }
            }
        }
        return latLngResult;
    }

    private List<LatLng> getGeoPointsFromPolygonConvexCoordinates(List<PointPolygonConvexDomainModel>
                                                                          polygonsPoints) {
        ArrayList<LatLng> polygonGeoCoordinates = new ArrayList<>();

        // Each convex vertex is rebuilt as an android Point and projected to LatLng by the map
        // view, so a null mapView fails here.
        for (int i = 0; i < polygonsPoints.size(); i++) {
            Point point = new Point(polygonsPoints.get(i).getX(), polygonsPoints.get(i).getY());

            LatLng latLng = mapView.getLatLngFromPolygonCoordinate(point);
            polygonGeoCoordinates.add(latLng);
        }
        // Repeating the first point closes the ring, so A, B, C becomes A, B, C, A. An empty
        // result stays empty, which avoids calling get(0) on it.
        if (polygonGeoCoordinates.size() > 0) {
            polygonGeoCoordinates.add(polygonGeoCoordinates.get(0));
        }
        return polygonGeoCoordinates;
    }

    /**
     * The delete position is taken from whatever list is passed in, and with centerPolygonInMap
     * false the camera stays where it is.
     */
    public void drawPolygonInMap(boolean centerPolygonInMap, List<LatLng> polygonMapCoordinates) {
        mapView.drawPolygon(polygonMapCoordinates, getDeletePolygonPosition
                (polygonMapCoordinates));
        if (centerPolygonInMap) {
            centerPolygonInMap(polygonMapCoordinates);
        }
    }

    private void centerPolygonInMap(List<LatLng> polygonMapCoordinates) {
        // The use case reduces the polygon to a rectangular bounding box, and the camera is then
        // moved to show it with padding.
        BoundingBoxDomainModel polygonalBoundingBox = polygonalSearchUseCase.getPolygonalBoundingBox
                (polygonMapCoordinates);
        mapView.moveCameraToPositionWithPadding(getBoundingBoxBounds(polygonalBoundingBox));
    }

    @NonNull
    private LatLngBounds getBoundingBoxBounds(BoundingBoxDomainModel rectangleBoundingBox) {
        // LatLngBounds needs southwest and northeast corners, so bottom/left and top/right fill
        // them. For example, top 41, bottom 40, left -4 and right -3 give (40,-4) and (41,-3).
        LatLng southwest = new LatLng(rectangleBoundingBox.getBottom(), rectangleBoundingBox
                .getLeft());
        LatLng northeast = new LatLng(rectangleBoundingBox.getTop(), rectangleBoundingBox
                .getRight());
        return new LatLngBounds(southwest, northeast);
    }
}
