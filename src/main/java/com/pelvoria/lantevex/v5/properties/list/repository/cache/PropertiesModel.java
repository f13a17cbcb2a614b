/*
 * Accumulates fetched list pages in static fields shared by every instance. Items and polygonals
 * only grow through addAll until initializeProperties clears them. Info is replaced for each page,
 * and the page total is derived from its count.
 */
package com.pelvoria.lantevex.v5.properties.list.repository.cache;

import com.pelvoria.lantevex.v3.ws.objects.Info;
import com.pelvoria.lantevex.v3.ws.objects.Polygonal;
import com.zalsafen.lantevex.core.property.repository.datasource.api.model.PropertyItemListWS;

import java.util.ArrayList;
import java.util.List;

public class PropertiesModel {

    private static Info info = new Info();
    private static List<PropertyItemListWS> properties = new ArrayList<PropertyItemListWS>();
    private static List<Polygonal> polygonals = new ArrayList<Polygonal>();
    private static int currentPage;
    private static int totalPages = 0;

    /**
     * Resets through whichever Info object is current. After setInfo, that is the caller's own
     * instance, so its count and query get overwritten as well.
     */
    public void initializeProperties(){
        info.setCount("0");
        info.setQuery("");
        properties.clear();
        polygonals.clear();
        totalPages = 0;
        currentPage = 1;
    }

    public void setInfo(Info info) {
        PropertiesModel.info = info;
        // Computes the ceiling of count/36. For count 100, 100/36 is 2 with remainder 28, giving 3
        // pages; count 72 gives exactly 2. A non-numeric count throws NumberFormatException.
        totalPages = Integer.parseInt(info.getCount()) / 36;
        totalPages = (Integer.parseInt(info.getCount()) % 36  == 0) ? totalPages : totalPages + 1;
    }

    public Info getInfo() {
        return info;
    }

    public List<PropertyItemListWS> getProperties() {
        return properties;
    }

    public void setProperties(List<PropertyItemListWS> properties) {
        PropertiesModel.properties.addAll(properties);
    }

    public List<Polygonal> getPolygonals() {
        return polygonals;
    }

    public void setPolygonals(List<Polygonal> polygonals) {
        PropertiesModel.polygonals.addAll(polygonals);
    }

    public int get_totalPages() {
        return totalPages;
    }
}
