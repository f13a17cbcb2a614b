/*
 * A transparent view on which the user traces a freehand outline, typically over a map. Touch
 * events record screen points and set an action state, and each redraw extends a Path from that
 * state. When the finger lifts, the delegate is told to start a search. GetGeoPointsToString then
 * projects the recorded points through the map's projection, thins them with
 * LocationUtils.decimate, and returns a closed "lng,lat;" list. ClearPolygon resets every list and
 * the path so that a new outline can be traced.
 */
package com.pelvoria.lantevex.v3.map.search;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.location.Location;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class PaintPolygon extends View {
	/**
	 * This flag ensures the path has a moveTo before any lineTo. Without it, the first segment
	 * would start from the path's default origin at (0,0).
	 */
	private boolean						_coordinatesOriginAraPositioned;
	private float						_x;
	private float						_y;
	/**
	 * The state holds one of "down", "move" or "action". onTouchEvent writes it and onDraw reads
	 * it to decide how to extend the path.
	 */
	private String						_action;
	private Paint						_paint;
	private Path						_path;
	public PaintPolygonDelegate delegate;
	/**
	 * These are raw screen points in touch order. They are converted to map coordinates only in
	 * GetGeoPointsToString.
	 */
	private ArrayList<Point>			_arrPoints;
	private ArrayList<LatLng>			_arrGeoPoints;
	/**
	 * This is a one-shot flag set by ClearPolygon: the next onDraw skips painting the path and
	 * then resets the flag.
	 */
	private Boolean						_clearCanvas;
	private ArrayList<Location>	_arrLocations;

	public PaintPolygon(Context context) {
		super(context);
		_coordinatesOriginAraPositioned = false;
		_x = _y = 0;
		_action = "action";
		_path = new Path();
		_paint = new Paint();
		_arrPoints = new ArrayList<Point>();
		_arrGeoPoints = new ArrayList<LatLng>();
		_clearCanvas = false;
		_arrLocations = new ArrayList<Location>();
		_paint.setStyle(Paint.Style.STROKE);
		_paint.setStrokeWidth(6);
		_paint.setColor(Color.BLUE);
	}

	public PaintPolygon(Context context, AttributeSet attrs) {
		super(context, attrs);
		_coordinatesOriginAraPositioned = false;
		_x = _y = 0;
		_action = "action";
		_path = new Path();
		_paint = new Paint();
		_arrPoints = new ArrayList<Point>();
		_arrGeoPoints = new ArrayList<LatLng>();
		_clearCanvas = false;
		_arrLocations = new ArrayList<Location>();
		_paint.setStyle(Paint.Style.STROKE);
		_paint.setStrokeWidth(6);
		_paint.setColor(Color.BLUE);
	}

	@Override
	public void onDraw(Canvas canvas) {
		// On the frame right after a clear, nothing is drawn from the path, and later frames draw
		// normally.
		if (_clearCanvas) {
			canvas.drawColor(Color.TRANSPARENT);
			_clearCanvas = false;
		}
		else {
			// A "down" starts a new sub-path at the touch point. A "move" appends a straight
			// segment to the current point.
			if (_action.equals("down")) {
				_path.moveTo(_x, _y);
				_coordinatesOriginAraPositioned = true;
			} else if (_action.equals("move")) {
				if (!_coordinatesOriginAraPositioned) {
					_path.moveTo(_x, _y);
					_coordinatesOriginAraPositioned = true;
				}
				_path.lineTo(_x, _y);
			}
		
			canvas.drawPath(_path, _paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		// Coordinates are view-relative. They are truncated to int pixels when stored, so a touch
		// at (10.7, 20.2) becomes Point(10, 20).
		_x = e.getX();
		_y = e.getY();
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			_action = "down";
			_arrPoints.add(new Point((int) _x, (int) _y));
		} else if (e.getAction() == MotionEvent.ACTION_MOVE) {
			_action = "move";
			_arrPoints.add(new Point((int) _x, (int) _y));
		} else if (e.getAction() == MotionEvent.ACTION_UP) {
			// After the lift the state goes back to "action", so later redraws only repaint the
			// path and add no segments.
			_action = "action";
			if (delegate != null) {
				delegate.StartSearch();
			}
		}
		invalidate();
		// Returning true for every event keeps the move and up events of the gesture coming to
		// this view.
		return true;
	}

	/**
	 * The map projection must still match the screen when this runs, or points map to the wrong
	 * places. Each call appends to _arrLocations and _arrGeoPoints without clearing them. For
	 * example, three decimated points A, B and C give "lngA,latA;lngB,latB;lngC,latC;lngA,latA;",
	 * with longitude first.
	 */
	public String GetGeoPointsToString(GoogleMap mMap) {
		int i;
		String polygons = "";
		for (i = 0; i < _arrPoints.size(); i++) {
			LatLng punto = mMap.getProjection().fromScreenLocation(_arrPoints.get(i));
			Location loc = new Location("");
			loc.setLatitude(punto.latitude);
			loc.setLongitude(punto.longitude);
			_arrLocations.add(loc);
		}
		// Thinning runs on geographic locations, not pixels, and only the thinned list goes into
		// the string and into _arrGeoPoints.
		ArrayList<Location> arrLocation = LocationUtils.decimate(_arrLocations, 1.0);
		for (i = 0; i < arrLocation.size(); i++) {
			polygons += arrLocation.get(i).getLongitude() + "," + arrLocation.get(i).getLatitude() + ";";
			_arrGeoPoints.add(new LatLng(arrLocation.get(i).getLatitude(),arrLocation.get(i).getLongitude()));
		}
		// Close the polygon by repeating the first point
		if (!polygons.equals("")) {			
			polygons += arrLocation.get(0).getLongitude() + "," + arrLocation.get(0).getLatitude() + ";";
			_arrGeoPoints.add(new LatLng(arrLocation.get(0).getLatitude(),arrLocation.get(0).getLongitude()));
		}
		return (polygons);
	}

	/**
	 * This returns the live list, which only GetGeoPointsToString fills; it includes the repeated
	 * closing point.
	 */
	public ArrayList<LatLng> GetGeoPoints() {
		return (_arrGeoPoints);
	}

	public void ClearPolygon() {
		this._path.reset();
		_arrPoints.clear();
		_arrGeoPoints.clear();
		_arrLocations.clear();
		_clearCanvas = true;
		_action = "action";
		// postInvalidate queues the redraw instead of drawing at once, so the clear flag and the
		// state reset above are in place when onDraw runs.
		postInvalidate();
		_coordinatesOriginAraPositioned = false;
	}
	
	/**
	 * This is the callback made when a traced stroke ends; it is skipped while no delegate is set.
	 */
	public interface PaintPolygonDelegate{
		public void StartSearch();
	}

}
