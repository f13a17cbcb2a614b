/*
 * Appends two URL-style parameters to a data-layer string. The first is a content-view value
 * mapped from a POI type name, and the second is the map source, chosen by whether the search is
 * polygonal. createKeyValueParam writes each one as &key=value, and the two enums hold the fixed
 * values.
 */
package com.pelvoria.lantevex.v5.map.utilities;

import android.support.annotation.NonNull;

import com.pelvoria.lantevex.v5.map.domain.model.PoiType;

public class MapDataLayerBuilder {

	static final String POI_TYPE_KEY = "list_map_content_view";
	static final String LIST_MAP_SOURCE = "list_map_source";

	public  String buildDataLayerMap(String dataLayer, String typePoi, boolean isPolygonSearch) {
		// Example: a type equal to PoiType.MINI.toString() with a polygon search appends
		// "&list_map_content_view=minipoi&list_map_source=dibujar" after dataLayer.
		StringBuilder stringBuilder = new StringBuilder(dataLayer);
		stringBuilder.append(createParameterDataLayerTypePoi(typePoi));
		stringBuilder.append(createParameterDataLayerIsPolygonalSearch(isPolygonSearch));
		return stringBuilder.toString();
	}

	private String createParameterDataLayerTypePoi(String poiType) {

		String valuePoisType = "";
		// The string is compared with each PoiType's toString(). An unmatched type leaves the
		// value empty, giving "&list_map_content_view=", and a null type throws
		// NullPointerException from equals.
		if (poiType.equals(PoiType.MINI.toString())) {
			valuePoisType = EnumListMapContentView.MINIPOI.getValue();
		} else if (poiType.equals(PoiType.NORMAL.toString())) {
			valuePoisType = EnumListMapContentView.POI.getValue();
		} else if (poiType.equals(PoiType.LABEL.toString())) {
			valuePoisType = EnumListMapContentView.LABELPRICE.getValue();
		}
		return createKeyValueParam(POI_TYPE_KEY, valuePoisType);
	}

	private String createParameterDataLayerIsPolygonalSearch(boolean isPolygonSearch) {
		return createKeyValueParam(LIST_MAP_SOURCE, isPolygonSearch ? EnumListMapSource.DRAW.getValue() : EnumListMapSource.LIST.getValue());
	}

	@NonNull
	private String createKeyValueParam(String key, String value) {
		// Key and value are joined exactly as given, without any encoding.
		return "&" + key + "=" + value;
	}

	enum EnumListMapContentView {

		MINIPOI("minipoi"),
		POI("poi"),
		LABELPRICE("labelprice");

		private String parameterValue;

		private EnumListMapContentView(String parameterValue) {
			this.parameterValue = parameterValue;
		}

		public String getValue() {
			return parameterValue;
		}
	}

	enum EnumListMapSource{
		DRAW("dibujar"),
		LIST("list");

		private String parameterValue;

		private EnumListMapSource(String parameterValue) {
			this.parameterValue = parameterValue;
		}

		public String getValue() {
			return parameterValue;
		}
	}

}
