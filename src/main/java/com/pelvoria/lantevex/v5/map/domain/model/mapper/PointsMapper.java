/*
 * Turns screen Points into "x,y;" pairs in list order and repeats the first point to close the
 * polygon; this is the integer form of LatLngMapper.call.
 */
package com.pelvoria.lantevex.v5.map.domain.model.mapper;

import android.graphics.Point;

import java.util.List;

import rx.functions.Func1;

public class PointsMapper implements Func1<List<Point>, String> {

	private static final String POINTS_SEPARATOR = ";";
	private static final String COORDINATE_SEPARATOR = ",";

	@Override public String call(List<Point> pointList) {
		String pointsString = mapPointListToString(pointList);
		return addFirstPointAsLastPoint(pointList, pointsString);
	}

	private String mapPointListToString(List<Point> pointList) {
		String pointString = "";
		for (Point point : pointList) {
			pointString = pointString + point.x + COORDINATE_SEPARATOR + point.y + POINTS_SEPARATOR;
		}
		return pointString;
	}

	private String addFirstPointAsLastPoint(List<Point> pointList, String pointString) {
		String pointStringAux = pointString;
		// Only a non-empty list gives a non-empty string, so an empty list returns "" without
		// reaching get(0). For [(1,2),(3,4)] the result is "1,2;3,4;1,2;".
		if (!pointString.equals("")) {
			Point point = pointList.get(0);
			pointStringAux = pointStringAux + point.x + COORDINATE_SEPARATOR + point.y + POINTS_SEPARATOR;
		}
		return pointStringAux;
	}
}
