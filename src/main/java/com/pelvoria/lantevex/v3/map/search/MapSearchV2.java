package com.pelvoria.lantevex.v3.map.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.detail.Detail;
import com.pelvoria.lantevex.v3.icons.IconClearDrawPolygon;
import com.pelvoria.lantevex.v3.objects.PropertiesShared;
import com.pelvoria.lantevex.v3.search.ParametersSearch;
import com.pelvoria.lantevex.v3.utilities.Menu_Activity;
import com.pelvoria.lantevex.v3.ws.calls_retrofit.MapBoundingBoxSearch;
import com.pelvoria.lantevex.v3.ws.calls_retrofit.MapPolygonalSearch;
import com.pelvoria.lantevex.v3.ws.objects.Polygonal;
import com.pelvoria.lantevex.v3.ws.objects.Property;

/**
 * Map search on Google Maps: the search of ParametersSearch inside the visible area, searched again
 * as the map stops moving, or inside the area the user draws (PaintPolygon). A marker's tap opens
 * the advert. The "origin" extra says which screen opened it (home, list...).
 */
public class MapSearchV2 extends Menu_Activity implements MapBoundingBoxSearch.MapBoundingBoxSearchDelegate,
		MapPolygonalSearch.MapPolygonalSearchDelegate, PaintPolygon.PaintPolygonDelegate,
		IconClearDrawPolygon.IconClearDrawPolygonDelegate {

	private GoogleMap _map;
	/** A MapView, not a map fragment: the old screens are support-library activities, the map SDK's fragment is AndroidX's. */
	private MapView _mapView;
	private PaintPolygon _paintPolygon;
	/** True while the drawn area, not the visible one, is searched. */
	private boolean _polygonSearch = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_search_v2);
		_paintPolygon = (PaintPolygon) findViewById(R.id.MapSearchV2Polygon);
		_paintPolygon.delegate = this;
		((IconClearDrawPolygon) findViewById(R.id.MapSearchV2ClearPolygon)).delegate = this;
		_mapView = (MapView) findViewById(R.id.MapSearchV2Map);
		_mapView.onCreate(savedInstanceState);
		_mapView.getMapAsync(googleMap -> onMapLoaded(googleMap));
	}

	@Override
	public void onResume() {
		super.onResume();
		_mapView.onResume();
	}

	@Override
	public void onPause() {
		_mapView.onPause();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		_mapView.onDestroy();
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(new MapSearchV2Menu().CreateMenu(menu, this));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void onMapLoaded(GoogleMap googleMap) {
		_map = googleMap;
		Double x = ParametersSearch.getInstance().get_X();
		Double y = ParametersSearch.getInstance().get_Y();
		if (x != null && y != null && (x != 0 || y != 0))
			_map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(y, x), 14));
		_map.setOnCameraIdleListener(() -> {
			if (!_polygonSearch) SearchBoundingBox();
		});
		_map.setOnMarkerClickListener(this::OpenDetail);
	}

	private void SearchBoundingBox() {
		LatLngBounds bounds = _map.getProjection().getVisibleRegion().latLngBounds;
		// Corners as "longitude,latitude;" from the top left, clockwise, closed on the first one.
		String bb = bounds.southwest.longitude + "," + bounds.northeast.latitude + ";"
				+ bounds.northeast.longitude + "," + bounds.northeast.latitude + ";"
				+ bounds.northeast.longitude + "," + bounds.southwest.latitude + ";"
				+ bounds.southwest.longitude + "," + bounds.southwest.latitude + ";"
				+ bounds.southwest.longitude + "," + bounds.northeast.latitude + ";";
		ParametersSearch.getInstance().set_MapBoundingBox(bb);
		int zoom = (int) _map.getCameraPosition().zoom;
		ParametersSearch.getInstance().set_Zoom(zoom);
		ParametersSearch.getInstance().set_DisabledClustering(zoom > 15);
		MapBoundingBoxSearch call = new MapBoundingBoxSearch(this, 1);
		call.delegate = this;
		call.Start();
	}

	/** The finger left the screen: the drawn area is searched. */
	@Override
	public void StartSearch() {
		if (_map == null) return;
		String points = _paintPolygon.GetGeoPointsToString(_map);
		if (points.equals("")) return;
		_polygonSearch = true;
		MapPolygonalSearch call = new MapPolygonalSearch(this, 1, points);
		call.delegate = this;
		call.Start();
	}

	@Override
	public void ClearDrawPolygon() {
		_paintPolygon.ClearPolygon();
		_polygonSearch = false;
		if (_map != null) SearchBoundingBox();
	}

	/** An advert's marker opens it; a group's marker (no advert id) zooms in on the group. */
	private boolean OpenDetail(Marker marker) {
		if (marker.getTag() == null) {
			_map.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), _map.getCameraPosition().zoom + 2));
			return true;
		}
		Intent intent = new Intent(this, Detail.class);
		intent.putExtra("idAdv", (String) marker.getTag());
		// Distances are measured from a chosen point of interest only, as in the Kindle map.
		boolean fromPoi = ParametersSearch.getInstance().get_SuggestValuesSelect().SuggestIsPoi;
		intent.putExtra("x", fromPoi ? String.valueOf(ParametersSearch.getInstance().get_X()) : "0");
		intent.putExtra("y", fromPoi ? String.valueOf(ParametersSearch.getInstance().get_Y()) : "0");
		intent.putExtra("offerTypeId", String.valueOf(ParametersSearch.getInstance().get_OfferTypeId()));
		intent.putExtra("periodicityId", ParametersSearch.getInstance().get_OfferTypeId() == 3 ? "1" : "0");
		intent.putExtra("IndexList", -1);
		startActivity(intent);
		return true;
	}

	@Override
	public void BeforeSearch() {
	}

	@Override
	public void SearchOk() {
		if (_map == null) return;
		_map.clear();
		for (Property property : PropertiesShared.getInstance().getProperties()) {
			if (property.getX().equals("") || property.getY().equals("")) continue;
			Marker marker = _map.addMarker(new MarkerOptions()
					.position(new LatLng(Double.parseDouble(property.getY()), Double.parseDouble(property.getX())))
					.title(property.getPriceDescription()));
			if (marker != null) marker.setTag(property.getId());
		}
		for (Polygonal group : PropertiesShared.getInstance().getPolygonals()) {
			_map.addMarker(new MarkerOptions()
					.position(new LatLng(Double.parseDouble(group.getY()), Double.parseDouble(group.getX())))
					.title(group.getItems()));
		}
	}

	@Override
	public void SearchError(Boolean noExistError) {
		if (_map != null) _map.clear();
	}
}
