/*
 * Places property markers on a GoogleMap and swaps their icons on selection. A render call asks
 * MarkerOptionsFactory for an options object, picked by the viewed, development and clickable
 * flags and the POI type. That object builds the MarkerOptions, and the marker is added hidden,
 * then either shown at once or dropped in with a short animation. Clickable markers get a
 * MarkerClickableViewModel tag and the stored click listener, and their options object becomes the
 * map's marker click listener. markMarker and unmarkMarker replace icons chosen by MarkerSelector.
 */
package com.pelvoria.lantevex.v5.map.utilities;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.pelvoria.lantevex.v5.map.domain.model.PoiType;
import com.pelvoria.lantevex.v5.map.view.markers.LantevexMarkerOptions;
import com.pelvoria.lantevex.v5.map.view.markers.MarkerOptionsClickable;
import com.pelvoria.lantevex.v5.map.view.markers.MarkerOptionsClickableLabel;
import com.pelvoria.lantevex.v5.map.view.markers.MarkerOptionsClickableNormal;
import com.pelvoria.lantevex.v5.map.view.markers.MarkerOptionsFactory;
import com.pelvoria.lantevex.v5.map.view.markers.MarkerOptionsNoClickable;
import com.pelvoria.lantevex.v5.map.view.markers.MarkerSelector;
import com.pelvoria.lantevex.v5.map.view.model.MarkerClickableViewModel;
import com.pelvoria.lantevex.v5.properties.list.domain.model.PropertyItemListDomainModel;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class MapMarkerRenderer {

	private final GoogleMap map;
	/**
	 * This listener is copied onto each clickable options object at render time, so
	 * setMarkerClickListener must be called before rendering; markers rendered earlier keep
	 * whatever they were given.
	 */
	private MarkerOptionsClickable.MarkerClickListener markerClickListener;
	private final Context context;

	public MapMarkerRenderer(GoogleMap map, Context context) {
		this.map = map;
		this.context = context;
	}

	public Marker renderLabelMarker(PropertyItemListDomainModel propertyItemListDomainModel) {
		// Label markers are always clickable and pass a null POI type to the factory. The casts
		// below assume the returned object implements both MarkerOptionsClickable and
		// GoogleMap.OnMarkerClickListener.
		LantevexMarkerOptions lantevexMarkerOptions = getLantevexMarkerOption(propertyItemListDomainModel, true, null);
		Marker marker = addMarkerOptionToMap(propertyItemListDomainModel,lantevexMarkerOptions);

		MarkerClickableViewModel markerClickableViewModel = new MarkerClickableViewModel(propertyItemListDomainModel, PoiType.LABEL);
		marker.setTag(markerClickableViewModel);
		if (markerClickListener != null) {
			((MarkerOptionsClickable) lantevexMarkerOptions).setMarkerClickListener(markerClickListener);
		}

		// GoogleMap keeps a single marker click listener, so each clickable render replaces the
		// previous one. The options object of the most recently rendered clickable marker then
		// receives clicks for every marker on the map.
		map.setOnMarkerClickListener((GoogleMap.OnMarkerClickListener) lantevexMarkerOptions);
		return marker;
	}

	public Marker renderNormalMarker(PropertyItemListDomainModel propertyItemListDomainModel, PoiType poiType) {
		Marker marker;
		// Only NORMAL markers are rendered clickable; every other POI type gets neither a tag nor
		// a click listener.
		if (poiType == PoiType.NORMAL) {
			LantevexMarkerOptions lantevexMarkerOptions = getLantevexMarkerOption(propertyItemListDomainModel, true, poiType);
			marker = addMarkerOptionToMap(propertyItemListDomainModel, lantevexMarkerOptions);

			MarkerClickableViewModel markerClickableViewModel = new MarkerClickableViewModel(propertyItemListDomainModel, poiType);
			marker.setTag(markerClickableViewModel);
			if (markerClickListener != null) {
				((MarkerOptionsClickable) lantevexMarkerOptions).setMarkerClickListener(markerClickListener);
			}

			map.setOnMarkerClickListener((GoogleMap.OnMarkerClickListener) lantevexMarkerOptions);
		} else {
			LantevexMarkerOptions lantevexMarkerOptions = getLantevexMarkerOption(propertyItemListDomainModel, false, poiType);

			marker = addMarkerOptionToMap(propertyItemListDomainModel, lantevexMarkerOptions);
		}
		return marker;
	}

	@NonNull
	private LantevexMarkerOptions getLantevexMarkerOption(PropertyItemListDomainModel propertyItemListDomainModel, boolean isClickable, PoiType poiType) {
		return MarkerOptionsFactory.getMarkerOptions(propertyItemListDomainModel.isViewed(), propertyItemListDomainModel.isDevelopment(), isClickable, poiType);
	}

	private Marker addMarkerOptionToMap(PropertyItemListDomainModel propertyItemListDomainModel, LantevexMarkerOptions lantevexMarkerOptions) {
		MarkerOptions marker;
		// Each options subtype has its own createLantevexMarker signature, and only the label
		// variant needs a Context. Anything that is neither clickable subtype must be a
		// MarkerOptionsNoClickable, or the cast throws ClassCastException.
		if (lantevexMarkerOptions instanceof MarkerOptionsClickableLabel) {
			marker = ((MarkerOptionsClickableLabel) lantevexMarkerOptions).createLantevexMarker(context, propertyItemListDomainModel);
		} else if (lantevexMarkerOptions instanceof MarkerOptionsClickableNormal) {
			marker = ((MarkerOptionsClickableNormal) lantevexMarkerOptions).createLantevexMarker(propertyItemListDomainModel);
		} else {
			marker = ((MarkerOptionsNoClickable) lantevexMarkerOptions).createLantevexMarker(propertyItemListDomainModel);
		}

		// The marker is added hidden so that an animated marker is not drawn at its final spot
		// before the drop starts; the animation makes it visible on its first frame.
		Marker marke = map.addMarker(marker);
		marke.setVisible(false);

		if (lantevexMarkerOptions instanceof MarkerOptionsClickable) {
			addMarkerAnimation(marke, propertyItemListDomainModel.getLatitude(), propertyItemListDomainModel.getLongitude());
		} else {
			marke.setVisible(true);
		}
		return marke;
	}

	// Drops the marker from slightly above its position while fading it in
	private void addMarkerAnimation(Marker marker, double latitude, double longitude) {
		// new Handler() binds to the calling thread's Looper, so this must run on a thread that
		// has one; the frames then run on that thread about every 10 ms.
		final Handler handler = new Handler();
		final long start = SystemClock.uptimeMillis();

		Projection proj = map.getProjection();
		final LatLng markerLatLng = new LatLng(latitude, longitude);

		// The start point is 150 screen pixels above the target, converted back to a LatLng with
		// the current projection, so the drop height in degrees depends on the zoom at render
		// time.
		Point startPoint = proj.toScreenLocation(markerLatLng);
		final int verticalDistance = 150;
		startPoint.y = startPoint.y - verticalDistance;

		final LatLng startLatLng = proj.fromScreenLocation(startPoint);
		final long duration = 250;
		final float interpolatorFactor = 1.2F;
		final Interpolator interpolator = new DecelerateInterpolator(interpolatorFactor);

		handler.post(new Runnable() {
			@SuppressWarnings("deprecation")
			@Override
			public void run() {

				marker.setVisible(true);
				long elapsed = SystemClock.uptimeMillis() - start;
				// Example: at 125 of 250 ms the input is 0.5, and DecelerateInterpolator(1.2)
				// returns 1 - (1 - 0.5)^2.4 ≈ 0.81, so the marker has covered about 81% of the
				// drop and has alpha 0.81.
				float t = interpolator.getInterpolation((float) elapsed / duration);
				double lng = t * markerLatLng.longitude + (1 - t) * startLatLng.longitude;
				double lat = t * markerLatLng.latitude + (1 - t) * startLatLng.latitude;

				marker.setPosition(new LatLng(lat, lng));
				marker.setAlpha(t);

				// The last frame pins the exact target position and full opacity, so the end state
				// does not depend on when that frame happens to fire.
				if (elapsed < duration) {
					handler.postDelayed(this, 10);
				} else {
					marker.setPosition(markerLatLng);
					marker.setAlpha(1f);
				}
			}
		});
	}

	public void markMarker(Marker marker, String priceDescription, PoiType poiType) throws IllegalArgumentException {
		// The icon comes from MarkerSelector by price text and POI type; unmarkMarker also passes
		// isViewed to MarkerSelector.
		BitmapDescriptor bitmapDescriptor = MarkerSelector.getSelectedIcon(context, priceDescription, poiType);
		setMarkerIcon(marker, bitmapDescriptor);
	}

	public void unmarkMarker(Marker marker, String priceDescription, PoiType poiType, boolean isViewed) throws IllegalArgumentException {
		BitmapDescriptor bitmapDescriptor = MarkerSelector.getUnselectedIcon(context, priceDescription, poiType, isViewed);
		setMarkerIcon(marker, bitmapDescriptor);
	}

	private void setMarkerIcon(Marker marker, BitmapDescriptor priceIcon) throws IllegalArgumentException {
		// A null marker is skipped silently, so neither method fails on a missing marker
		// reference.
		if (marker != null) {
			marker.setIcon(priceIcon);
		}
	}

	public void setMarkerClickListener(MarkerOptionsClickable.MarkerClickListener markerClickListener) {
		this.markerClickListener = markerClickListener;
	}
}
